/*
 * Parses text to long after trimming; null, non-integer or out-of-range text gives 0 instead of
 * throwing.
 */
package com.selnotro.atwork.infrastructure.utils;

/**
 * 数字文本转 long
 */
public class LongUtil {

    /**
     * 空或不是整数时为 0 (前后空白忽略)
     */
    public static long parseLong(String value) {
        if (null == value) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
