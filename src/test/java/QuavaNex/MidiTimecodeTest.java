/*
 * Decodes MIDI time code with one shared MIDI_MessageObject, whose timecode state carries over
 * from message to message, so receive feeds a sequence of hex messages and returns that object's
 * timecode. The cases cover full messages at several frame rates, eight-piece quarter-frame cycles
 * in forward and reverse order, cycles broken by stray pieces or a full message, and the encoder,
 * whose quarter pieces are fed back into the decoder.
 */
package QuavaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import IxleTo.MidiTools;

public class MidiTimecodeTest
{

    private static final String[] QUARTERS_3723480 = new String[] { "F1 0C", "F1 10", "F1 23", "F1 30",
        "F1 42", "F1 50", "F1 61", "F1 72" };

    private MIDI_MessageObject m_Received = new MIDI_MessageObject();

    private MidiTimecode receive(String... p_HexMessages)
    {
        for (int intMessage = 0; intMessage < p_HexMessages.length; intMessage++)
        {
            m_Received.setMessageBytes(MidiTools.getBytesFromString(p_HexMessages[intMessage], true));
        }
        return m_Received.getMidiTimecode();
    }

    private static String[] reversed(String[] p_Messages)
    {
        String[] o_Reversed = new String[p_Messages.length];
        for (int intMessage = 0; intMessage < p_Messages.length; intMessage++)
        {
            o_Reversed[intMessage] = p_Messages[p_Messages.length - 1 - intMessage];
        }
        return o_Reversed;
    }

    @Test
    public void decodesFullMessage()
    {
        MidiTimecode o_Timecode = receive("F0 7F 7F 01 01 21 02 03 0C F7");
        assertEquals(3723480, o_Timecode.getTimeReceived_Actual());
        assertEquals(MidiTimecode.MIDIFRAMETYPE_25, o_Timecode.getFrameTypeReceived());
        assertFalse(o_Timecode.getRunning_Received());

        // Rate bits in 0x61 mean 30 fps, so frame 12 is 12 * 1000 / 30 = 400 ms; 0x01 means 24
        // fps, so frame 12 is 500 ms.
        assertEquals(3723400, receive("F0 7F 7F 01 01 61 02 03 0C F7").getTimeReceived_Actual());
        assertEquals(3, o_Timecode.getFrameTypeReceived());
        assertEquals(3723500, receive("F0 7F 7F 01 01 01 02 03 0C F7").getTimeReceived_Actual());
    }

    @Test
    public void decodesQuarterFramesForwardAndBackward()
    {
        MidiTimecode o_Timecode = receive(QUARTERS_3723480);
        assertTrue(o_Timecode.getQuarterReceived_Completed());
        assertTrue(o_Timecode.getRunning_Received());
        // A forward cycle decodes to two frames after the encoded 3723480: 3723480 + 2 * 40 =
        // 3723560.
        assertEquals(3723560, o_Timecode.getTimeReceived_Actual());

        receive(reversed(QUARTERS_3723480));
        // Played backwards the cycle yields the encoded time itself, and the previous result moves
        // to getTimeReceived_Last.
        assertEquals(3723480, o_Timecode.getTimeReceived_Actual());
        assertEquals(3723560, o_Timecode.getTimeReceived_Last());

        receive("F1 0E", "F1 10", "F1 23", "F1 30", "F1 42", "F1 50", "F1 61", "F1 76");
        // At 30 fps, frame 14 plus the two-frame offset is 16 * 1000 / 30 = 533 ms, so 3723533.
        assertEquals(3723533, o_Timecode.getTimeReceived_Actual());
        assertEquals(3, o_Timecode.getFrameTypeReceived());
    }

    @Test
    public void brokenCycleStartsOver()
    {
        // Only pieces 0 to 3 arrive, so the cycle never completes, and the later full cycle still
        // decodes to its own time.
        MidiTimecode o_Timecode = receive("F1 0F", "F1 11", "F1 2F", "F1 33");
        assertFalse(o_Timecode.getQuarterReceived_Completed());
        receive(QUARTERS_3723480);
        assertEquals(3723560, o_Timecode.getTimeReceived_Actual());

        // Three reverse pieces with other data precede a full reverse cycle, which still decodes
        // to its own time.
        receive("F1 7F", "F1 6F", "F1 5F");
        receive(reversed(QUARTERS_3723480));
        assertEquals(3723480, o_Timecode.getTimeReceived_Actual());

        receive("F1 0C", "F1 10", "F1 23");
        // A full message in mid-cycle sets the time to frame 0, 3723000 ms, and the remaining
        // pieces cannot complete the interrupted cycle.
        receive("F0 7F 7F 01 01 21 02 03 00 F7", "F1 30", "F1 42", "F1 50", "F1 61", "F1 72");
        assertFalse(o_Timecode.getQuarterReceived_Completed());
        assertEquals(3723000, o_Timecode.getTimeReceived_Actual());
    }

    @Test
    public void encodesFullAndQuarterMessages()
    {
        MidiTimecode o_Timecode = new MIDI_MessageObject().getMidiTimecode();
        o_Timecode.setTimeSend_Actual(3723480);
        assertEquals("F0 7F 7F 01 01 21 02 03 0C F7",
            MidiTools.getStringFromByteArray(o_Timecode.getMessageBytes_FullSend(), true));
        for (int intPiece = 0; intPiece < 8; intPiece++)
        {
            // Each call returns the next of the eight pieces for the time set above.
            byte[] o_Piece = o_Timecode.getMessageBytes_QuarterSend();
            assertEquals(QUARTERS_3723480[intPiece], MidiTools.getStringFromByteArray(o_Piece, true));
            m_Received.setMessageBytes(o_Piece);
        }
        assertEquals(3723560, m_Received.getMidiTimecode().getTimeReceived_Actual());

        o_Timecode.setFrameTypeSend(MidiTimecode.MIDIFRAMETYPE_30);
        // Switching to 30 fps rounds 480 ms down to frame 14 (0x0E) and puts the 30 fps rate bits
        // in 0x61.
        assertEquals("F0 7F 7F 01 01 61 02 03 0E F7",
            MidiTools.getStringFromByteArray(o_Timecode.getMessageBytes_FullSend(), true));
        for (int intPiece = 0; intPiece < 8; intPiece++)
        {
            m_Received.setMessageBytes(o_Timecode.getMessageBytes_QuarterSend());
        }
        assertEquals(3723533, m_Received.getMidiTimecode().getTimeReceived_Actual());
        assertEquals(3, m_Received.getMidiTimecode().getFrameTypeReceived());
    }
}
