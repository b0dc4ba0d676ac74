/*
 * An emptiness check for text that treats null the same as zero length.
 */
package com.melletix.k9.mail.helper;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
