/*
 * Null-tolerant emptiness checks for collections, maps and arrays, a mutable one-item list, and a
 * sort that logs instead of throwing.
 */
package com.selnotro.atwork.infrastructure.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return null == list || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return null == map || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return null == array || 0 == array.length;
    }

    /**
     * Returns a mutable ArrayList, so callers may add to it.
     */
    public static <T> ArrayList<T> makeSingleList(T item) {
        ArrayList<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    /**
     * 稳定排序, 比较出错(如比较器不满足传递性)时保持原顺序
     */
    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        if (isEmpty(list)) {
            return;
        }
        try {
            // Collections.sort throws IllegalArgumentException when the comparator breaks its
            // contract; that error is logged and the method returns normally.
            Collections.sort(list, comparator);
        } catch (IllegalArgumentException e) {
            LogUtil.e("ListUtil", "sort fail: " + e.getMessage());
        }
    }
}
