/*
 * Converts between MIDI Time Code and millisecond times in both directions. Incoming full-frame
 * SysEx messages are decoded in one step. Incoming quarter-frame messages (status 0xF1) are
 * gathered piece by piece in the m_QuarterReceived fields until a cycle of eight pieces is
 * complete. Either path updates the received times and the received frame type. For output,
 * m_TimeSend_Actual is encoded either into a full-frame message or, over eight successive calls,
 * into quarter-frame pieces whose position is kept in m_QuarterSendPart. Both send methods return
 * internal buffers that the next call overwrites.
 */
package QuavaNex;

public class MidiTimecode {

    /**
     * Rate codes as carried in bits 5 and 6 of the full-frame hour byte and in bits 1 and 2 of
     * quarter-frame piece 7; the receive code compares those extracted bits against these
     * constants directly.
     */
    public static final int MIDIFRAMETYPE_24 = 0;
    public static final int MIDIFRAMETYPE_25 = 1;
    public static final int MIDIFRAMETYPE_30_DROP = 2;
    public static final int MIDIFRAMETYPE_30 = 3;

    private MIDI_MessageObject m_MIDI_MessageObject;

    /**
     * Set true by each quarter-frame piece and false by a full-frame message.
     */
    private boolean m_Running_Received;

    private int m_FrameTypeReceived;
    private int m_FrameTypeSend;

    private long m_TimeReceived_Actual;//nach full message oder nach letztem Quarterframe
    /**
     * The receive time before the latest one: a completed quarter-frame cycle moves the old
     * m_TimeReceived_Actual here, while a full-frame message sets both fields to the same value.
     */
    private long m_TimeReceived_Last;
    private long m_TimeSend_Actual;
    private long m_TimeSend_Part;
    private long m_TimeTrigger;
    private long m_TimeObjectStart;

    private boolean m_UseTimecodeManual;

    /**
     * Allocated once, with 10 and 2 bytes, and returned directly by the send methods, so a caller
     * must copy a result it wants to keep past the next call.
     */
    private byte m_MessageBytes_SendFull[];
    private byte m_MessageBytes_SendQuarter[];

    /**
     * When all eight bits are set the byte holds -1, which the completion tests compare against;
     * 0xfe means all pieces except 0 have arrived, and 0x7f all except 7.
     */
    private byte m_QuarterReceivedNibbles;// 1=F 2=Fh 4=S 8=Sh 16=M 32=Mh 64=H 128=Hh
    private byte m_QuarterReceivedHours;
    private byte m_QuarterReceivedMinutes;
    private byte m_QuarterReceivedSeconds;
    private byte m_QuarterReceivedFrames;
    private byte m_QuarterReceivedFrameType;
    /**
     * True only from the piece that completes a cycle until the next piece arrives, because every
     * piece resets it before it is processed.
     */
    private boolean m_QuarterReceivedCompleted;
    /**
     * Index, 0 to 7, of the next quarter-frame piece to emit; 0 means the send fields below are
     * recomputed on the next call.
     */
    private int m_QuarterSendPart;
    private byte m_QuarterSendHours;
    private byte m_QuarterSendMinutes;
    private byte m_QuarterSendSeconds;
    private byte m_QuarterSendFrames;
    private byte m_QuarterSendFrameType;

    public MidiTimecode( MIDI_MessageObject p_MIDI_MessageObject ) {
        initMembers();
        m_MIDI_MessageObject = p_MIDI_MessageObject;
    }

    private void initMembers() {
        m_TimeReceived_Actual = 0;
        m_TimeReceived_Last = 0;
        m_TimeTrigger = -1;
        m_TimeObjectStart = 0;
        m_UseTimecodeManual = false;

        m_TimeSend_Actual = 0;
        m_TimeSend_Part = 0;

        m_Running_Received = false;

        m_FrameTypeReceived = MIDIFRAMETYPE_25;
        m_FrameTypeSend = MIDIFRAMETYPE_25;
        m_MessageBytes_SendFull = new byte[10];
        m_MessageBytes_SendQuarter = new byte[2];
        clearQuarterFrames_Received();
        clearQuarterFrames_Send();
    }

    /**
     * Copies only the receive-side state, including a partly gathered quarter-frame cycle, so this
     * instance can carry on decoding where the other left off; send state, trigger time and object
     * start stay unchanged, and null is ignored.
     */
    public void copyReceivedFrom( MidiTimecode p_MidiTimecode ) {
        if (p_MidiTimecode == null) return;

        m_TimeReceived_Actual = p_MidiTimecode.getTimeReceived_Actual();
        m_TimeReceived_Last = p_MidiTimecode.getTimeReceived_Last();
        m_FrameTypeReceived = p_MidiTimecode.getFrameTypeReceived();

        m_QuarterReceivedCompleted = p_MidiTimecode.getQuarterReceived_Completed();
        m_QuarterReceivedNibbles = p_MidiTimecode.getQuarterReceivedNibbles();
        m_QuarterReceivedFrameType = p_MidiTimecode.getQuarterReceivedFrameType();
        m_QuarterReceivedHours = p_MidiTimecode.getQuarterReceivedHours();
        m_QuarterReceivedMinutes = p_MidiTimecode.getQuarterReceivedMinutes();
        m_QuarterReceivedSeconds = p_MidiTimecode.getQuarterReceivedSeconds();
        m_QuarterReceivedFrames = p_MidiTimecode.getQuarterReceivedFrames();

        m_Running_Received = p_MidiTimecode.getRunning_Received();
    }

    /**
     * Codes outside 0 to 3 are ignored. The quarter-frame cycle is not restarted, so a change
     * between pieces 0 and 7 sends frames counted at the old rate together with the new rate code
     * in piece 7.
     */
    public void setFrameTypeSend( int p_FrameType ) {
        if (m_FrameTypeSend == p_FrameType) return;
        if (p_FrameType < 0) return;
        if (p_FrameType > 3) return;

        m_FrameTypeSend = p_FrameType;
    }

    public int getFrameTypeSend() {
        return m_FrameTypeSend;
    }

    /**
     * Gives 0, 1 and 2 for the first three types and 4 for MIDIFRAMETYPE_30; the default of 1
     * cannot be reached, because setFrameTypeSend keeps the field within 0 to 3.
     */
    public int getFramesPerSecondSend() {
        switch (m_FrameTypeSend) {
            case MIDIFRAMETYPE_24:
                return 0;
            case MIDIFRAMETYPE_25:
                return 1;
            case MIDIFRAMETYPE_30_DROP:
                return 2;
            case MIDIFRAMETYPE_30:
                return 4;
            default: {
            }
        }
        return 1;
    }

    public int getFrameTypeReceived() {
        return m_FrameTypeReceived;
    }

    /**
     * Same mapping for the received type, except that an unknown type gives -1; the received type
     * always comes from two bits, so it stays within 0 to 3.
     */
    public int getFramesPerSecondReveived() {
        switch (m_FrameTypeReceived) {
            case MIDIFRAMETYPE_24:
                return 0;
            case MIDIFRAMETYPE_25:
                return 1;
            case MIDIFRAMETYPE_30_DROP:
                return 2;
            case MIDIFRAMETYPE_30:
                return 4;
            default: {
            }
        }
        return -1;
    }

    // nach full message oder nach letztem Quarterframe
    public long getTimeReceived_Actual() {
        return m_TimeReceived_Actual;
    }

    public long getTimeReceived_Last() {
        return m_TimeReceived_Last;
    }

    /**
     * Negative inputs collapse to -1, the same value initMembers starts with.
     */
    public void setTimeTrigger( long p_Milliseconds ) {
        if (p_Milliseconds < 0) p_Milliseconds = -1;
        m_TimeTrigger = p_Milliseconds;
    }

    public long getTimeTrigger() {
        return m_TimeTrigger;
    }

    /**
     * Negative start times clamp to 0, not to -1 as the trigger time does.
     */
    public void setTime_ObjectStart( long p_Milliseconds ) {
        if (p_Milliseconds < 0) p_Milliseconds = 0;
        m_TimeObjectStart = p_Milliseconds;
    }

    public long getTime_ObjectStart() {
        return m_TimeObjectStart;
    }

    public void setUseTimecodeManual( boolean p_UseManualTimecode ) {
        if (m_UseTimecodeManual == p_UseManualTimecode) return;
        m_UseTimecodeManual = p_UseManualTimecode;
    }

    public boolean getUseTimecodeManual() {
        return m_UseTimecodeManual;
    }

    /**
     * Besides clamping negatives to 0, this resets the quarter-frame cycle, so the next
     * quarter-frame piece is piece 0, computed from the new time, and any partly sent cycle is
     * abandoned.
     */
    public void setTimeSend_Actual( long p_Milliseconds ) {
        if (p_Milliseconds < 0) p_Milliseconds = 0;
        m_TimeSend_Actual = p_Milliseconds;
        clearQuarterFrames_Send();
    }

    public long getTimeSend_Actual() {
        return m_TimeSend_Actual;
    }

    public boolean getRunning_Received() {
        return m_Running_Received;
    }

    // Reveived Midi Timecode
    public void eventTimeCodeFull( MIDI_MessageObject p_MIDI_MessageObject ) {
        // Accepts only SysEx messages whose first sub ID is the real-time timecode ID; anything
        // else, null included, is ignored and leaves the state unchanged.
        if (p_MIDI_MessageObject == null) return;
        if (p_MIDI_MessageObject.getType() != MIDI_MessageObject.TYPE_SYSEX) return;
        if ((p_MIDI_MessageObject.getSysexSubID1() & 0xFF) != MIDI_MessageObject.TYPE_REALTIME_MIDITIMECODE) return;

        calculateTimeCodeFull_Received( p_MIDI_MessageObject.getMessageBytes() );
    }

    private void calculateTimeCodeFull_Received( byte[] p_MessageBytes ) {
        if (p_MessageBytes == null) return;
        // The time fields are read at indices 5 to 8, between F0 plus four header bytes and the
        // closing F7.
        if (p_MessageBytes.length != 10) return;//wegen Start und Stop Byte

        long longTime = 0;
        byte byteHours = p_MessageBytes[5];
        byte byteMinutes = p_MessageBytes[6];
        byte byteSeconds = p_MessageBytes[7];
        byte byteFrames = p_MessageBytes[8];
        int intFrameType;

        // Bits 5 and 6 of the hour byte hold the rate, so the result is 0 to 3; the 0x1f mask
        // below strips them from the hours.
        intFrameType = ((byteHours & 0x60) >> 5);

        // Worked example: hour byte 0x21 (rate 1, 1 h), minutes 2, seconds 3 and frames 12 give
        // 3600000 + 120000 + 3000 + 480 = 3723480 ms.
        longTime += (byteHours & 0x1f) * 60 * 60 * 1000;
        longTime += (byteMinutes & 0xff) * 60 * 1000;
        longTime += (byteSeconds & 0xff) * 1000;

        switch (intFrameType) {
            case MIDIFRAMETYPE_24: {
                // The frame fraction is truncated: frame 1 at 24 fps adds 41 ms, not 41.67.
                // Drop-frame uses the same plain division by 30.
                longTime += (long) ((byteFrames / 24.0) * 1000);
                break;
            }
            case MIDIFRAMETYPE_25: {
                longTime += (long) ((byteFrames / 25.0) * 1000);
                break;
            }
            case MIDIFRAMETYPE_30_DROP: {
                longTime += (long) ((byteFrames / 30.0) * 1000);
                break;
            }
            case MIDIFRAMETYPE_30: {
                longTime += (long) ((byteFrames / 30.0) * 1000);
                break;
            }
            default: {
                // Not reached: the two rate bits always match a case above.
                longTime = -1;
            }
        }
//       F0 7F 7F 01 01 HR MN SE FR F7
//       HR & 0x1f (Hours;  0x60 (Rate: 0=24, 1=25, 2=30DF, 3=30ND)
//       HR 00 bis 23 in Hex
//       MN 00 bis 59 in Hex
//       SE 00 bis 59 in Hex
//       FR je nach framerate

        clearQuarterFrames_Received();
        // Together with the clear just above, a full-frame message discards any partial
        // quarter-frame cycle, marks reception as not running and sets both times to the decoded
        // value.
        m_Running_Received = false;
        m_FrameTypeReceived = intFrameType;
        m_TimeReceived_Last = longTime;
        m_TimeReceived_Actual = longTime;

    }

    /**
     * Encodes m_TimeSend_Actual by repeated division into hours, minutes, seconds and frames. At
     * 25 fps, 3723480 ms leaves 123480 after 1 h, 3480 after 2 min, 480 after 3 s, and 480 / 40
     * gives 12 frames, so indices 5 to 8 hold 0x21, 0x02, 0x03 and 0x0C.
     */
    public byte[] getMessageBytes_FullSend() {
        byte byteHour = 0;
        long longTime = m_TimeSend_Actual;

        m_MessageBytes_SendFull[0] = (byte) 0xf0;
        m_MessageBytes_SendFull[1] = (byte) 0x7f;
        m_MessageBytes_SendFull[2] = (byte) 0x7f;
        m_MessageBytes_SendFull[3] = (byte) 0x01;
        m_MessageBytes_SendFull[4] = (byte) 0x01;
        //Index byte5 unten für Hour
        //Index byte6 unten für Minuten
        //Index byte7 unten für Sekunden
        //Index byte8 unten für Frames
        m_MessageBytes_SendFull[9] = (byte) 0xf7;

        // The rate code goes into bits 5 and 6; because of the 0x1F mask on the hour count, 32
        // hours or more wrap around, so 32 h encodes as 0.
        byteHour = (byte) ((m_FrameTypeSend << 5 ) & 0x60);
        int intValue = (int) (((double) longTime / 3600000));
        longTime -= intValue * 3600000;
        byteHour |= ((byte) (intValue & 0x1F));
        m_MessageBytes_SendFull[5] = byteHour;

        intValue = (int) ((double) longTime / 60000.0);
        longTime -= intValue * 60000;
        intValue &= 0xff;
        m_MessageBytes_SendFull[6] = (byte) intValue;

        intValue = (int) ((double) longTime / 1000.0);
        longTime -= intValue * 1000;
        intValue &= 0xff;
        m_MessageBytes_SendFull[7] = (byte) intValue;

        intValue = (int) longTime;
        switch (m_FrameTypeSend) {
            case MIDIFRAMETYPE_24: {
                // Frames are truncated: 999 ms at 30 fps is 29.97 and becomes frame 29.
                intValue = (int) ((double) longTime / (1000.0 / 24.0));
                break;
            }
            case MIDIFRAMETYPE_25: {
                intValue = (int) ((double) longTime / (1000.0 / 25.0));
                break;
            }
            case MIDIFRAMETYPE_30_DROP: {
                intValue = (int) ((double) longTime / (1000.0 / 30.0));
                break;
            }
            case MIDIFRAMETYPE_30: {
                intValue = (int) ((double) longTime / (1000.0 / 30.0));
                break;
            }
            default: {
            }
        }

        intValue &= 0xff;
        m_MessageBytes_SendFull[8] = (byte) intValue;

        // Sending a full frame also restarts the quarter-frame cycle at piece 0.
        clearQuarterFrames_Send();

        return m_MessageBytes_SendFull;
    }


    //Quarter Frames
    public void eventTimeCodeQuarter( MIDI_MessageObject p_MIDI_MessageObject ) {
        // Only short messages with status 0xF1 are handled.
        if (p_MIDI_MessageObject == null) return;
        if (p_MIDI_MessageObject.getType() != MIDI_MessageObject.TYPE_SHORT) return;
        if ((p_MIDI_MessageObject.getShortCommandByte() & 0xFF) != MIDI_MessageObject.TYPE_SHORT_MIDITIMECODE) return;

        // Only the data byte is needed: its bits 4 to 6 select the piece, and its low nibble
        // carries the value.
        calculateQuarterFrames_Received( p_MIDI_MessageObject.getShortData1() );
    }

    /**
     * Resets the gathered fields and the piece mask but leaves the completed and running flags as
     * they are.
     */
    private void clearQuarterFrames_Received() {
        m_QuarterReceivedNibbles = 0;
        m_QuarterReceivedFrames = 0;
        m_QuarterReceivedSeconds = 0;
        m_QuarterReceivedMinutes = 0;
        m_QuarterReceivedHours = 0;
        m_QuarterReceivedFrameType = 0;
    }

    private void calculateQuarterFrames_Received( byte p_DataByte ) {
        // Each piece ORs its nibble into one field and sets its own bit in
        // m_QuarterReceivedNibbles; a repeated piece ORs into the field again without clearing it.
        int intNumber = ((p_DataByte & 0x70) >> 4);
        byte byteData;

        if (intNumber < 0) return;
        if (intNumber > 7) return;

        byteData = (byte) (p_DataByte & 0x0F);
        // These two flags change for every piece, including pieces 1 to 6 that are dropped below
        // because no cycle has started.
        m_Running_Received = true;
        m_QuarterReceivedCompleted = false;
        switch (intNumber) {
            case 0: {
                // Piece 0 starts a forward cycle or ends a backward one. Unless the mask is empty
                // or holds exactly pieces 1 to 7 (0xfe), the stale pieces are discarded first. A
                // mask of 0xff afterwards means pieces 7 down to 0 arrived, and the time is taken
                // without the forward offset.
                if (m_QuarterReceivedNibbles != 0 && m_QuarterReceivedNibbles != (byte) 0xfe) clearQuarterFrames_Received();
                m_QuarterReceivedFrames |= byteData;
                m_QuarterReceivedNibbles |= 0x01;
                if (m_QuarterReceivedNibbles == (byte) 0xff) {
                    setQuarterTimeReceived( false );
                    clearQuarterFrames_Received();
                }
                break;
            }
            case 1: {
                // Pieces 1 to 6 are ignored until piece 0 or piece 7 has opened a cycle, so
                // decoding can start only at one of the two ends.
                if (m_QuarterReceivedNibbles == 0) return;
                // Piece 1 supplies bit 4 of the 5-bit frame count; pieces 3 and 5 likewise supply
                // the two high bits of seconds and minutes, and piece 7 the high hour bit.
                byteData = (byte) ((byteData & 0x01) << 4);
                m_QuarterReceivedFrames |= byteData;
                m_QuarterReceivedNibbles |= 0x02;
                break;
            }
            case 2: {
                if (m_QuarterReceivedNibbles == 0) return;
                m_QuarterReceivedSeconds |= byteData;
                m_QuarterReceivedNibbles |= 0x04;
                break;
            }
            case 3: {
                if (m_QuarterReceivedNibbles == 0) return;
                byteData = (byte) ((byteData & 0x03) << 4);
                m_QuarterReceivedSeconds |= byteData;
                m_QuarterReceivedNibbles |= 0x08;
                break;
            }
            case 4: {
                if (m_QuarterReceivedNibbles == 0) return;
                m_QuarterReceivedMinutes |= byteData;
                m_QuarterReceivedNibbles |= 0x10;
                break;
            }
            case 5: {
                if (m_QuarterReceivedNibbles == 0) return;
                byteData = (byte) ((byteData & 0x03) << 4);
                m_QuarterReceivedMinutes |= byteData;
                m_QuarterReceivedNibbles |= 0x20;
                break;
            }
            case 6: {
                if (m_QuarterReceivedNibbles == 0) return;
                m_QuarterReceivedHours |= byteData;
                m_QuarterReceivedNibbles |= 0x40;
                break;
            }
            case 7: {
                // Piece 7 mirrors piece 0. It discards stale pieces unless the mask is empty or
                // holds exactly pieces 0 to 6 (0x7f). A full mask afterwards completes a forward
                // cycle, timed with the two-frame offset.
                if (m_QuarterReceivedNibbles != 0 && m_QuarterReceivedNibbles != 0x7f) clearQuarterFrames_Received();
                byteData = (byte) ((byteData & 0x01) << 4);
                m_QuarterReceivedHours |= byteData;
                m_QuarterReceivedNibbles |= 0x80;

                byteData = (byte) (p_DataByte & 0x0F);//erneut, da in byteData davor schon geändert wurde
                // Bits 1 and 2 of the nibble carry the rate code, 0 to 3.
                m_QuarterReceivedFrameType = (byte) ((byteData & 0x06) >> 1);

                if (m_QuarterReceivedNibbles == -1) {
                    setQuarterTimeReceived( true );
                    clearQuarterFrames_Received();
                }

            }
            default: {
            }
        }
    }

    // true = vorwärts empfangen (Umlauf endet mit Quarterframe 7), dann 2 Frames Versatz dazurechnen
    private void setQuarterTimeReceived( boolean p_CountForward ) {
        // For a forward cycle at 25 fps with 1 h, 2 min, 3 s and 12 frames, the frames become 14,
        // which adds 560 ms for a total of 3723560 ms. Frame counts past the rate, such as 24 + 2
        // at 25 fps, simply add more than 1000 ms.
        long longTime = 0;
        int intFrames;

        // Hours are at most 31, and minutes and seconds at most 63, because each piece supplies a
        // bounded nibble, so these int sums stay small.
        longTime += m_QuarterReceivedHours * 60 * 60 * 1000;
        longTime += m_QuarterReceivedMinutes * 60 * 1000;
        longTime += m_QuarterReceivedSeconds * 1000;

        intFrames = m_QuarterReceivedFrames;

        if (p_CountForward) {
            intFrames += 2;
        }

        switch (m_QuarterReceivedFrameType) {
            case MIDIFRAMETYPE_24: {
                longTime += (long) ((intFrames / 24.0) * 1000);
                break;
            }
            case MIDIFRAMETYPE_25: {
                longTime += (long) ((intFrames / 25.0) * 1000);
                break;
            }
            case MIDIFRAMETYPE_30_DROP: {
                longTime += (long) ((intFrames / 30.0) * 1000);
                break;
            }
            case MIDIFRAMETYPE_30: {
                longTime += (long) ((intFrames / 30.0) * 1000);
                break;
            }
            default: {
            }
        }

        // The previous actual time moves to m_TimeReceived_Last before the new one is stored, so
        // after a cycle the pair holds the previous and the newly decoded time.
        m_FrameTypeReceived = m_QuarterReceivedFrameType;
        m_TimeReceived_Last = m_TimeReceived_Actual;
        m_TimeReceived_Actual = longTime;
        m_QuarterReceivedCompleted = true;
    }

    public boolean getQuarterReceived_Completed() {
        return m_QuarterReceivedCompleted;
    }

    public byte getQuarterReceivedNibbles() {
        return (byte) (m_QuarterReceivedNibbles & 0xff);
    }

    public byte getQuarterReceivedHours() {
        return (byte) (m_QuarterReceivedHours & 0xff);
    }

    public byte getQuarterReceivedMinutes() {
        return (byte) (m_QuarterReceivedMinutes & 0xff);
    }

    public byte getQuarterReceivedSeconds() {
        return (byte) (m_QuarterReceivedSeconds & 0xff);
    }

    public byte getQuarterReceivedFrames() {
        return (byte) (m_QuarterReceivedFrames & 0xff);
    }

    public byte getQuarterReceivedFrameType() {
        return (byte) (m_QuarterReceivedFrameType & 0xff);
    }

    /**
     * Returning to piece 0 makes the next quarter-frame send recompute every field from
     * m_TimeSend_Actual. Called by initMembers, setTimeSend_Actual and getMessageBytes_FullSend,
     * and after piece 7.
     */
    public void clearQuarterFrames_Send() {
        m_QuarterSendPart = 0;
        m_QuarterSendFrames = 0;
        m_QuarterSendSeconds = 0;
        m_QuarterSendMinutes = 0;
        m_QuarterSendHours = 0;
        m_QuarterSendFrameType = 0;
    }

    /**
     * Emits one piece per call, as F1 followed by the piece number shifted left 4 bits OR its
     * nibble, then advances to the next piece. For 3723480 ms at 25 fps, the eight data bytes are
     * 0x0C, 0x10, 0x23, 0x30, 0x42, 0x50, 0x61 and 0x72.
     */
    public byte[] getMessageBytes_QuarterSend() {
        m_MessageBytes_SendQuarter[ 0] = (byte) 0xf1;

        byte byteData = (byte) (m_QuarterSendPart << 4);

        switch (m_QuarterSendPart) {
            case 0x00: {
                // Only piece 0 reads the send time, so all eight pieces of a cycle describe the
                // same moment unless setTimeSend_Actual restarts the cycle.
                calculateQuarterFrames_Send( m_TimeSend_Actual );
                byteData |= (byte) (m_QuarterSendFrames & 0x0f);
                m_QuarterSendPart = 0x01;
                break;
            }
            case 0x01: {
                byteData |= (byte) ((m_QuarterSendFrames & 0x10) >> 4);
                m_QuarterSendPart = 0x02;
                break;
            }
            case 0x02: {
                byteData |= (byte) (m_QuarterSendSeconds & 0x0f);
                m_QuarterSendPart = 0x03;
                break;
            }
            case 0x03: {
                byteData |= (byte) ((m_QuarterSendSeconds & 0x30) >> 4);
                m_QuarterSendPart = 0x04;
                break;
            }
            case 0x04: {
                byteData |= (byte) (m_QuarterSendMinutes & 0x0f);
                m_QuarterSendPart = 0x05;
                break;
            }
            case 0x05: {
                byteData |= (byte) ((m_QuarterSendMinutes & 0x30) >> 4);
                m_QuarterSendPart = 0x06;
                break;
            }
            case 0x06: {
                byteData |= (byte) (m_QuarterSendHours & 0x0f);
                m_QuarterSendPart = 0x07;
                break;
            }
            case 0x07: {
                byteData |= (byte) ((m_QuarterSendHours & 0x10) >> 4);
                // Piece 7 carries the top hour bit plus the rate code in bits 1 and 2, after which
                // the cycle restarts at piece 0.
                byteData |= (byte) ((m_FrameTypeSend & 0x0f) << 1);
                clearQuarterFrames_Send();
                break;
            }
            default: {
                return null;
            }
        }

        m_MessageBytes_SendQuarter[1] = byteData;

        return m_MessageBytes_SendQuarter;
    }

    /**
     * Splits the given time into fields masked to their bit widths: hours 5, minutes and
     * seconds 6, frames 5. Example: 3723480 ms at 25 fps gives 1 h, 2 min, 3 s, 480 / 40 = 12
     * frames.
     */
    private void calculateQuarterFrames_Send( long p_Milliseconds ) {
        long longTime = p_Milliseconds;
        int intValue;

        // Each unit is taken by truncated division and subtracted, which leaves the remainder for
        // the next unit.
        intValue = (int) ((double) longTime / (60 * 60 * 1000));
        m_QuarterSendHours = (byte) (intValue & 0x1f);
        longTime -= intValue * (60 * 60 * 1000);

        // Bits 5 and 6 of the hours take m_QuarterSendFrameType, but pieces 6 and 7 send only bits
        // 0 to 4; the rate actually sent comes from m_FrameTypeSend in piece 7.
        intValue = m_QuarterSendFrameType;
        m_QuarterSendHours |= (intValue << 5);

        intValue = (int) ((double) longTime / (60 * 1000));
        m_QuarterSendMinutes = (byte) (intValue & 0x3f);
        longTime -= intValue * (60 * 1000);

        intValue = (int) (longTime / 1000.0);
        m_QuarterSendSeconds = (byte) (intValue & 0x3f);
        longTime -= intValue * 1000;

        // The frame count uses the current send rate and is truncated: 990 ms at 24 fps is 23.76
        // and gives 23.
        switch (m_FrameTypeSend) {
            case MIDIFRAMETYPE_24: {
                intValue = (int) (longTime / (1000.0 / 24.0));//24fps
                m_QuarterSendFrames = (byte) (intValue & 0x1f);
                break;
            }
            case MIDIFRAMETYPE_25: {
                intValue = (int) (longTime / 40.0);//25fps
                m_QuarterSendFrames = (byte) (intValue & 0x1f);
                break;
            }
            case MIDIFRAMETYPE_30_DROP: {
                intValue = (int) (longTime / (1000.0 / 30.0));//30fps
                m_QuarterSendFrames = (byte) (intValue & 0x1f);
                break;
            }
            case MIDIFRAMETYPE_30: {
                intValue = (int) (longTime / (1000.0 / 30.0));//30fps
                m_QuarterSendFrames = (byte) (intValue & 0x1f);
                break;
            }
            default: {
            }
        }

    }

    /**
     * Index of the piece that the next getMessageBytes_QuarterSend call will emit.
     */
    public int getQuarterSendPart() {
        return m_QuarterSendPart;
    }

    public byte getQuarterSendHours() {
        return (byte) (m_QuarterSendHours & 0xff);
    }

    public byte getQuarterSendMinutes() {
        return (byte) (m_QuarterSendMinutes & 0xff);
    }

    public byte getQuarterSendSeconds() {
        return (byte) (m_QuarterSendSeconds & 0xff);
    }

    public byte getQuarterSendFrames() {
        return (byte) (m_QuarterSendFrames & 0xff);
    }

    public byte getQuarterSendFrameType() {
        return (byte) (m_QuarterSendFrameType & 0xff);
    }

    /**
     * Callbacks that receive a timecode in milliseconds, the same unit as the send and receive
     * times in this class.
     */
    public interface SenderListener {
        public abstract void eventTimecodeSended( long p_Milliseconds );
    }

    public interface ReceiverListener {
        public abstract void eventTimecodeReceived( long p_Milliseconds );
    }
}
