/*
 * Exercises MIDI_MessageObject in both directions: parsing received bytes into a type, a named
 * element, channel, data and a combined value, and composing bytes from an element plus setters.
 * Most cases start from read, which turns hex text into bytes and loads them with setMessageBytes.
 * Besides the stored message bytes the object keeps a separate send copy, which setValueToSend and
 * setMessageByteToSend change without touching the stored bytes. Later cases cover copying a
 * received message, Java serialization of the trigger settings, and the clamping done by the
 * setters.
 */
package QuavaNex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import IxleTo.MidiTools;

public class MIDI_MessageObjectTest
{

    private static MIDI_MessageObject read(String p_Hex)
    {
        MIDI_MessageObject o_Message = new MIDI_MessageObject();
        o_Message.setMessageBytes(MidiTools.getBytesFromString(p_Hex, true));
        return o_Message;
    }

    @Test
    public void readsShortMessages()
    {
        MIDI_MessageObject o_Message = read("93 40 7F");
        assertEquals(MIDI_MessageObject.TYPE_SHORT, o_Message.getType());
        assertEquals("NOTE ON", o_Message.getMIDI_ElementShort().getName());
        // The status byte 0x93 carries channel nibble 3, reported one-based as channel 4.
        assertEquals(4, o_Message.getShortChannel());
        assertEquals(0x40, (byte) o_Message.getShortData1());
        assertEquals(0x7f, (byte) o_Message.getShortData2());
        // For this note-on the value is the second data byte, 0x7F = 127, out of a maximum of 127.
        assertEquals(127, o_Message.getValue());
        assertEquals(127, o_Message.getValueMax());

        o_Message = read("E0 00 40");
        assertEquals("PITCH BEND", o_Message.getMIDI_ElementShort().getName());
        // Pitch bend joins both data bytes into 14 bits: 0x00 + 0x40 * 128 = 8192, with maximum
        // 0x3FFF = 16383.
        assertEquals(8192, o_Message.getValue());
        assertEquals(0x3fff, o_Message.getValueMax());
    }

    @Test
    public void readsSysexMessages()
    {
        MIDI_MessageObject o_Message = read("F0 7F 7F 04 01 7F 3F F7");
        assertEquals(MIDI_MessageObject.TYPE_SYSEX, o_Message.getType());
        assertEquals("DEVICECONTROL", o_Message.getMIDI_ElementSysex().getName());
        assertEquals("MasterVolume", o_Message.getSysexSubID2Name());
        // The value is built the same way from the two sysex data bytes: 0x7F + 0x3F * 128 = 127 +
        // 8064 = 8191.
        assertEquals(8191, o_Message.getValue());
        assertArrayEquals(new byte[] { 0x7f, 0x3f }, o_Message.getSysexData());

        o_Message = read("F0 41 10 42 12 00 F7");
        assertEquals(MIDI_MessageObject.TYPE_SYSEX, o_Message.getType());
        // An ID byte other than 7F yields the shared undefined-manufacturer element and an
        // undefined subtype rather than null.
        assertSame(MIDI_MessageObject.s_MIDI_ElementSysex_ManufacturerUndefined, o_Message.getMIDI_ElementSysex());
        assertEquals(MIDI_MessageObject.TYPE_UNDEFINED, o_Message.getTypeSub());

        o_Message = read("F0 7F 7F 01 01 21 02 03 0C F7");
        assertSame(MIDI_MessageObject.s_MIDI_ElementSysex_Timecode, o_Message.getMIDI_ElementSysex());
        assertEquals(MIDI_MessageObject.TYPESUB_TIMECODE, o_Message.getTypeSub());
    }

    @Test
    public void refusesMalformedInput()
    {
        // A four-byte short message and a sysex message without its closing F7 are both rejected.
        String[] o_Refused = new String[] { "90 40 7F 00", "F0 7F 7F 01 01" };
        for (int intInput = 0; intInput < o_Refused.length; intInput++)
        {
            // Each round starts from a valid control message, so the assertions show the refused
            // bytes replacing it with the 00 00 00 default rather than leaving the old message.
            MIDI_MessageObject o_Message = read("B0 07 64");
            o_Message.setMessageBytes(MidiTools.getBytesFromString(o_Refused[intInput], true));
            assertNull(o_Message.getMIDI_ElementShort());
            assertNull(o_Message.getMIDI_ElementSysex());
            assertEquals("00 00 00", o_Message.getMessageBytesString());
        }
        // A two-byte short message is still accepted, with an element named ---, unlike the
        // rejected inputs above.
        assertEquals("---", read("90 40").getMIDI_ElementShort().getName());
    }

    @Test
    public void composesShortMessage()
    {
        MIDI_MessageObject o_Message = new MIDI_MessageObject();
        // The element comes from a parsed B0 message; setting it by hand then lets the channel and
        // data setters build the bytes.
        o_Message.setManuallyMIDI_ElementShort(read("B0 00 00").getMIDI_ElementShort());
        o_Message.setShortChannel(10);
        o_Message.setShortData1((byte) 0x07);
        o_Message.setShortData2((byte) 0x64);
        // Channel 10 is written as nibble 9, giving status 0xB9.
        assertEquals("B9 07 64", o_Message.getMessageBytesString());
        assertArrayEquals(o_Message.getMessageBytes(), o_Message.getMessageBytesToSend());

        // 300 exceeds the 7-bit data range, so only the send copy gets 0x7F while the stored bytes
        // keep 0x64.
        o_Message.setValueToSend(300);
        assertEquals("B9 07 7F", MidiTools.getStringFromByteArray(o_Message.getMessageBytesToSend(), true));
        assertEquals("B9 07 64", MidiTools.getStringFromByteArray(o_Message.getMessageBytes(), true));

        // Channels above 16 are clamped to 16.
        o_Message.setShortChannel(17);
        assertEquals(16, o_Message.getShortChannel());

        // Setting the status byte re-selects the element and the channel from it: 0xC2 is program
        // change on channel 3.
        o_Message.setShortStatusByte((byte) 0xc2);
        assertEquals("PROGRAM CHANGE", o_Message.getMIDI_ElementShort().getName());
        assertEquals(3, o_Message.getShortChannel());
    }

    @Test
    public void composesSysexMessage()
    {
        MIDI_MessageObject o_Message = new MIDI_MessageObject();
        o_Message.setManuallyMIDI_ElementSysex(read("F0 7F 7F 04 01 00 00 F7").getMIDI_ElementSysex());
        o_Message.setSysexDeviceID((byte) 0x7f);
        o_Message.setSysexSubID2((byte) 0x01);
        o_Message.setSysexData(new byte[] { 0x7f, 0x3f });
        assertEquals("F0 7F 7F 04 01 7F 3F F7", o_Message.getMessageBytesString());

        // 20000 is above the 14-bit maximum 0x3FFF, so both data bytes of the send copy become 7F.
        o_Message.setValueToSend(20000);
        assertEquals("F0 7F 7F 04 01 7F 7F F7", MidiTools.getStringFromByteArray(o_Message.getMessageBytesToSend(), true));

        // A shorter data array shrinks the message by one byte, and the send copy follows it too,
        // as the next assertion shows.
        o_Message.setSysexData(new byte[] { 0x11 });
        assertEquals("F0 7F 7F 04 01 11 F7", o_Message.getMessageBytesString());
        o_Message.setSysexData(new byte[] { 0x22 });
        assertEquals("F0 7F 7F 04 01 22 F7", MidiTools.getStringFromByteArray(o_Message.getMessageBytesToSend(), true));

        o_Message.setSysexData(new byte[] { 0x7f, 0x3f });
        // Gives the send copy a different length from the stored bytes, so the clear that follows
        // is seen to zero each array between F0 and F7 while keeping its own length.
        o_Message.setMessageByteToSend(MidiTools.getBytesFromString("F0 7F 7F 04 01 F7", true));
        o_Message.clearMessageBytes_Sysex();
        assertEquals("F0 00 00 00 00 00 00 F7", o_Message.getMessageBytesString());
        assertEquals("F0 00 00 00 00 F7", MidiTools.getStringFromByteArray(o_Message.getMessageBytesToSend(), true));
    }

    @Test
    public void copiesReceivedMessage()
    {
        MIDI_MessageObject o_Source = read("F0 7F 7F 01 01 21 02 03 0C F7");
        MIDI_MessageObject o_Copy = read("90 40 7F");
        // The copy is first loaded with a note-on, so the assertions prove the sysex source
        // replaces type, bytes, element and decoded timecode, and that the short bytes fall back
        // to 00 00 00.
        o_Copy.copyReceivedFrom(o_Source);

        assertEquals(MIDI_MessageObject.TYPE_SYSEX, o_Copy.getType());
        assertEquals(MIDI_MessageObject.TYPESUB_TIMECODE, o_Copy.getTypeSub());
        assertArrayEquals(o_Source.getMessageBytes(), o_Copy.getMessageBytes());
        assertSame(o_Source.getMIDI_ElementSysex(), o_Copy.getMIDI_ElementSysex());
        assertEquals(3723480, o_Copy.getMidiTimecode().getTimeReceived_Actual());
        assertEquals("00 00 00", MidiTools.getStringFromByteArray(o_Copy.getMessageBytes_Short(), true));
    }

    @Test
    public void savesAndLoadsItself() throws Exception
    {
        MIDI_MessageObject o_Message = read("F0 7F 7F 04 01 7F 3F F7");
        o_Message.setMidiTimeCode_Trigger(5000);
        o_Message.setMidiTimecode_ObjectStart(1000);
        o_Message.setUseTimecodeManual(true);
        o_Message.setUseTriggerObjectValue(true);
        o_Message.setSPITOperator(MIDI_MessageObject.OPERATOR_VALUE_GREATER);
        o_Message.setThreshhold(500);
        o_Message.setSPITValueUseage(MIDI_MessageObject.VALUEUSAGE_INDECREASE);
        o_Message.setSPITInDecreasePC(25F);

        ByteArrayOutputStream o_Buffer = new ByteArrayOutputStream();
        ObjectOutputStream o_Out = new ObjectOutputStream(o_Buffer);
        o_Out.writeObject(o_Message);
        o_Out.close();
        // Reading back from the same buffer round-trips the object through ObjectOutputStream and
        // ObjectInputStream; the element is compared by name, not identity.
        MIDI_MessageObject o_Loaded = (MIDI_MessageObject) new ObjectInputStream(
            new ByteArrayInputStream(o_Buffer.toByteArray())).readObject();

        assertEquals("F0 7F 7F 04 01 7F 3F F7", o_Loaded.getMessageBytesString());
        assertEquals("DEVICECONTROL", o_Loaded.getMIDI_ElementSysex().getName());
        assertEquals(5000, o_Loaded.getMidiTimecode_Trigger());
        assertEquals(1000, o_Loaded.getMidiTimecode_ObjectStart());
        assertTrue(o_Loaded.getUseTimecodeManual());
        assertTrue(o_Loaded.getUseTriggerObjectValue());
        assertEquals(MIDI_MessageObject.OPERATOR_VALUE_GREATER, o_Loaded.getSPITOperator());
        assertEquals(500, o_Loaded.getThreshhold());
        assertEquals(MIDI_MessageObject.VALUEUSAGE_INDECREASE, o_Loaded.getSPITValueUsage());
        assertEquals(25F, o_Loaded.getSPITInDecreasePC(), 0F);
    }

    @Test
    public void settersClampTheirValues()
    {
        MIDI_MessageObject o_Message = new MIDI_MessageObject();
        o_Message.setThreshhold(-5);
        assertEquals(0, o_Message.getThreshhold());
        o_Message.setSPITThreshhold_Float(2F);
        // A float threshold beyond range is stored as the maximum 0x0F4240 = 1000000, and the int
        // setter returns false for one above it.
        assertEquals(0x0F4240, o_Message.getThreshhold());
        assertFalse(o_Message.setThreshhold(0x0F4241));

        o_Message.setSPITValueUseage(MIDI_MessageObject.VALUEUSAGE_INDECREASE);
        // An unknown usage code 9 does not keep the previous INDECREASE; it falls back to DIRECT.
        o_Message.setSPITValueUseage(9);
        assertEquals(MIDI_MessageObject.VALUEUSAGE_DIRECT, o_Message.getSPITValueUsage());

        o_Message.setSPITInDecreasePC(150F);
        assertEquals(100F, o_Message.getSPITInDecreasePC(), 0F);
        o_Message.setSPITInDecreasePC(-1F);
        assertEquals(0F, o_Message.getSPITInDecreasePC(), 0F);

        // Negative trigger times become -1, while a negative object start becomes 0.
        o_Message.setMidiTimeCode_Trigger(-7);
        assertEquals(-1, o_Message.getMidiTimecode_Trigger());
        o_Message.setMidiTimecode_ObjectStart(-7);
        assertEquals(0, o_Message.getMidiTimecode_ObjectStart());
    }
}
