/*
 * String helpers for emptiness, a length that weights characters above code 255 as two, random
 * strings from letter or digit sets, middle ellipsis of long names, and joining a collection; the
 * shared SecureRandom is the only state.
 */
package com.selnotro.atwork.infrastructure.utils;

import java.security.SecureRandom;
import java.util.Collection;

public class StringUtils {

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final String NUMBERS = "0123456789";

    /**
     * One SecureRandom serves all calls, and it is thread-safe, so concurrent random() calls may
     * share it.
     */
    private static final SecureRandom sRandom = new SecureRandom();

    public static boolean isEmpty(CharSequence str) {
        return null == str || 0 == str.length();
    }

    /**
     * 字数统计: 中文等双字节字符算 2 个, 其他字符算 1 个
     */
    public static int getWordCount(String str) {
        if (null == str) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // The count goes per UTF-16 char: "aé中" gives 1 + 1 + 2 = 4, and a character outside
            // the Basic Multilingual Plane is two chars above 255, so it adds 4.
            count += (c > 255) ? 2 : 1;
        }
        return count;
    }

    /**
     * 生成指定长度的随机串
     *
     * @param count   长度
     * @param letters 是否包含字母
     * @param numbers 是否包含数字
     */
    public static String random(int count, boolean letters, boolean numbers) {
        String source;
        if (letters && numbers) {
            source = LETTERS + NUMBERS;
        } else if (letters) {
            source = LETTERS;
        } else if (numbers) {
            source = NUMBERS;
        } else {
            // With neither flag set, both letters and digits are used.
            source = LETTERS + NUMBERS;
        }
        // count must not be negative, because the StringBuilder rejects a negative capacity; 0
        // gives "".
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(source.charAt(sRandom.nextInt(source.length())));
        }
        return sb.toString();
    }

    /**
     * 超长文字(常见为文件名)中间省略:
     * 长度不超过 maxLength 时原样返回, 否则保留开头 headLength 个字符, "...",
     * 再保留扩展名之前的 tailLength 个字符, 扩展名(不超过 extLength 个字符时)整体保留
     */
    public static String middleEllipse(String str, int maxLength, int headLength, int tailLength, int extLength) {
        if (null == str || str.length() <= maxLength) {
            return str;
        }
        String name = str;
        String ext = "";
        int dot = str.lastIndexOf('.');
        // A dot at index 0, as in ".gitignore", is not taken as an extension. For example,
        // "abcdefghijklmnop.txt" with maxLength 10, head 3, tail 2 and ext 4 splits into
        // "abcdefghijklmnop" and ".txt" and becomes "abc...op.txt".
        if (0 < dot && str.length() - dot - 1 <= extLength) {
            name = str.substring(0, dot);
            ext = str.substring(dot);
        }
        if (name.length() <= headLength + tailLength) {
            return str;
        }
        return name.substring(0, headLength) + "..." + name.substring(name.length() - tailLength) + ext;
    }

    /**
     * 用分隔符拼接集合, 如 [a, b] + "," -> "a,b"
     */
    public static String appendSeparatorStr(Collection<?> list, String separator) {
        if (null == list || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : list) {
            // The separator is added only once the builder holds text, so a leading item whose
            // text is empty adds no separator before the next one; a null item appends "null".
            if (0 < sb.length()) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
