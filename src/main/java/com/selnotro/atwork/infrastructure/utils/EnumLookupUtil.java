/*
 * Finds an enum constant by name: an exact match first, else the first constant equal ignoring
 * case, so "red" finds RED; a null name or no match gives null.
 */
package com.selnotro.atwork.infrastructure.utils;

/**
 * 按名字查枚举, 找不到返回 null (不抛出)
 */
public class EnumLookupUtil {

    public static <E extends Enum<E>> E lookup(Class<E> enumClass, String name) {
        if (null == name) {
            return null;
        }
        try {
            return Enum.valueOf(enumClass, name);
        } catch (IllegalArgumentException e) {
            for (E constant : enumClass.getEnumConstants()) {
                if (constant.name().equalsIgnoreCase(name)) {
                    return constant;
                }
            }
            return null;
        }
    }
}
