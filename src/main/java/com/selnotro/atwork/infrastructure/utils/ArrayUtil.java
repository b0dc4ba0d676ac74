/*
 * Reports an array as empty when it is null or has length 0, with a byte[] overload and a generic
 * object-array overload.
 */
package com.selnotro.atwork.infrastructure.utils;

/**
 * 数组判空
 */
public class ArrayUtil {

    public static boolean isEmpty(byte[] array) {
        return null == array || 0 == array.length;
    }

    public static <T> boolean isEmpty(T[] array) {
        return null == array || 0 == array.length;
    }
}
