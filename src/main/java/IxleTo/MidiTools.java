/*
 * Converts between byte values and space-separated text. A single byte becomes two hex digits, and
 * an array becomes hex or unsigned decimal tokens. Parsing goes the other way: it trims the text,
 * splits it on single spaces, skips empty tokens and turns any unparsable token into 0 rather than
 * failing. getDataBytesFromString also caps each parsed value at 127.
 */
package IxleTo;

import java.util.ArrayList;

public class MidiTools {
    public static String getStringFromByte(byte value)
    {
        // A byte formatted with %02X prints as unsigned hex, so -1 gives "FF".
        return String.format("%02X", value);
    }

    public static byte getByteFromString(String str) throws NumberFormatException
    {
        try {
            int i = Integer.parseInt(str, 16);
            // Only the low 8 bits are kept, so "1FF" yields 0xFF, the same as "FF".
            return (byte)(i & 0xFF);
        }
        catch (Exception e) {
            // Any parse failure is rethrown with the offending text in the message.
            throw new NumberFormatException("Not a byte: " + str);
        }
    }

    public static String getStringFromByteArray(byte[] bytes, boolean displayInHex)
    {
        if (bytes == null || bytes.length <= 0)
            return "";

        StringBuilder builder = new StringBuilder();

        for (int n = 0; n < bytes.length; n++) {
            byte b = bytes[n];

            if (displayInHex) {
                try {
                    builder.append(String.format("%02X", b));
                }
                catch (Exception ignored) {
                    builder.append("00");
                }
            } else {
                try {
                    // Masking prints 0..255, so (byte)0xC8 shows as "200" rather than "-56".
                    builder.append(String.valueOf(b & 0xFF));
                }
                catch (Exception ignored) {
                    builder.append("00");
                }
            }

            // The separator goes only between values, so {0x90, 0x3C} in hex gives "90 3C" with no
            // trailing space.
            if (n < (bytes.length - 1))
                builder.append(" ");
        }

        return builder.toString();
    }

    public static byte[] getBytesFromString(String parameters, boolean paramsHex) throws NumberFormatException
    {
        if (parameters == null || parameters.length() <= 0)
            return new byte[0];

        parameters = parameters.trim();
        // Runs of spaces produce empty tokens, such as "90  3C" giving ["90", "", "3C"]; the
        // length check below skips them.
        String[] paramStrings = parameters.split(" ");
        if (paramStrings.length <= 0)
            return new byte[0];

        ArrayList<Byte> bytes = new ArrayList<Byte>(paramStrings.length);

        for (int n = 0; n < paramStrings.length; n++) {
            String ps = paramStrings[n];
            if (ps.length() > 0) {
                Byte b;
                if (paramsHex) {
                    try {
                        b = getByteFromString(ps);
                    } catch (Exception ignored) {
                        // A bad token becomes 0, so the result still holds one byte per nonempty
                        // token.
                        b = 0;
                    }
                } else {
                    try {
                        // Decimal input wraps modulo 256, so "300" gives 44.
                        b = (byte) (Integer.parseInt(ps) & 0xFF);
                    } catch (Exception ignored) {
                        b = 0;
                    }
                }

                bytes.add(b);
            }
        }

        byte[] barray = new byte[bytes.size()];

        for (int n = 0; n < bytes.size(); n++) {
            barray[n] = bytes.get(n);
        }

        return barray;
    }

    public static byte[] getDataBytesFromString(String parameters, boolean paramsHex) throws NumberFormatException
    {
        if (parameters == null || parameters.length() <= 0)
            return new byte[0];

        parameters = parameters.trim();
        String[] paramStrings = parameters.split(" ");
        if (paramStrings.length <= 0)
            return new byte[0];

        ArrayList<Byte> bytes = new ArrayList<Byte>(paramStrings.length);

        for (int n = 0; n < paramStrings.length; n++) {
            String ps = paramStrings[n];
            if (ps.length() > 0) {
                Byte b;
                if (paramsHex) {
                    try {
                        b = getByteFromString(ps);
                    } catch (Exception ignored) {
                        b = 0;
                    }
                } else {
                    try {
                        b = (byte) (Integer.parseInt(ps) & 0xFF);
                    } catch (Exception ignored) {
                        b = 0;
                    }
                }

                // data bytes are limited to 0..127
                if ((b & 0xFF) > 127)
                    b = 127;

                bytes.add(b);
            }
        }

        // The boxed list is unboxed into a primitive array of exactly the kept-token count.
        byte[] barray = new byte[bytes.size()];

        for (int n = 0; n < bytes.size(); n++) {
            barray[n] = bytes.get(n);
        }

        return barray;
    }

}
