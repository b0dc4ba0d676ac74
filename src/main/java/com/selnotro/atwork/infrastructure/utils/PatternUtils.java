/*
 * Checks strings as email addresses or URL-like links with precompiled regular expressions, and
 * scans text for emoji code points. Both validators trim their input first and return false for
 * null.
 */
package com.selnotro.atwork.infrastructure.utils;

import java.util.regex.Pattern;

/**
 * 常用格式校验
 */
public class PatternUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    /**
     * The scheme is optional and may only be http or https. The host needs at least one dot, so
     * example.com/path passes and localhost does not.
     */
    private static final Pattern URL_LINK = Pattern.compile("^(https?://)?([\\w\\-]+\\.)+[\\w\\-]+(:\\d+)?(/[^\\s]*)?$", Pattern.CASE_INSENSITIVE);

    public static boolean isEmail(String str) {
        return null != str && EMAIL.matcher(str.trim()).matches();
    }

    public static boolean isUrlLink(String str) {
        return null != str && URL_LINK.matcher(str.trim()).matches();
    }

    /**
     * 是否含有 emoji (辅助平面字符或常见符号区的表情)
     */
    public static boolean hasEmoji(CharSequence str) {
        if (null == str) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            int codePoint = Character.codePointAt(str, i);
            if (isEmoji(codePoint)) {
                return true;
            }
            // Skips the low surrogate, so each surrogate pair is checked once, as one code point.
            if (Character.isSupplementaryCodePoint(codePoint)) {
                i++;
            }
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0xFE0F;
    }
}
