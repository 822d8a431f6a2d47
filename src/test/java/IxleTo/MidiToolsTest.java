/*
 * Checks the MidiTools conversions between byte arrays and space-separated hex or decimal text,
 * including how bad tokens, out-of-range data values and null or empty input are handled.
 */
package IxleTo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class MidiToolsTest
{

    @Test
    public void bytesToTextAndBack()
    {
        byte[] o_Bytes = new byte[] { (byte) 0xf0, 0x7f, 0x01 };

        assertEquals("F0 7F 01", MidiTools.getStringFromByteArray(o_Bytes, true));
        assertEquals("240 127 1", MidiTools.getStringFromByteArray(o_Bytes, false));
        // Leading, trailing and repeated spaces are ignored when the text is split into tokens.
        assertArrayEquals(o_Bytes, MidiTools.getBytesFromString(" F0  7F 01 ", true));
        assertArrayEquals(o_Bytes, MidiTools.getBytesFromString("240 127   1", false));
    }

    @Test
    public void badTokensBecomeZeroAndDataBytesAreClamped()
    {
        assertArrayEquals(new byte[] { 0x10, 0, 0x20 }, MidiTools.getBytesFromString("10 zz 20", true));
        assertArrayEquals(new byte[] { 5, 0 }, MidiTools.getBytesFromString("5 x", false));
        // Data-byte parsing caps each value at 7F: both FF and -1 become 7F, while the unparseable
        // q still becomes 0.
        assertArrayEquals(new byte[] { 0x7f, 0x7f, 0x10, 0 }, MidiTools.getDataBytesFromString("FF -1 10 q", true));
        assertArrayEquals(new byte[] { 0x7f, 0x40 }, MidiTools.getDataBytesFromString("200 64", false));
        assertEquals(0, MidiTools.getBytesFromString(null, true).length);
        assertEquals("", MidiTools.getStringFromByteArray(new byte[0], true));
    }

    @Test
    public void getByteFromStringThrowsOnBadText()
    {
        // Only the low byte of a wider value is kept: 0x1FF gives 0xFF.
        assertEquals((byte) 0xff, MidiTools.getByteFromString("1FF"));
        String[] o_BadTexts = new String[] { "zz", "", null };
        // Unparseable, empty and null text each must throw NumberFormatException; reaching fail
        // means none was thrown.
        for (int intText = 0; intText < o_BadTexts.length; intText++)
        {
            try
            {
                MidiTools.getByteFromString(o_BadTexts[intText]);
                fail("no exception for " + o_BadTexts[intText]);
            }
            catch (NumberFormatException e)
            {
            }
        }
    }
}
