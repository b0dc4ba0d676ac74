// Stand-in for OKBLE (com.a1anwang:okble, not served by the registry): hex string conversions.
package com.a1anwang.okble;

import java.nio.charset.StandardCharsets;

public class ChangeUtil {

    /** "0A1B" to {0x0A, 0x1B}; an odd length gets a leading 0. */
    public static byte[] hexToByte(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String clean = hex.replace(" ", "");
        if (clean.length() % 2 != 0) {
            clean = "0" + clean;
        }
        byte[] bytes = new byte[clean.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(clean.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The text whose bytes the hex string spells, e.g. "4142" to "AB". */
    public static String toStringHex2(String hex) {
        return new String(hexToByte(hex), StandardCharsets.UTF_8);
    }
}
