/*
 * Null-safe map emptiness check and merging of list values per key.
 */
package com.selnotro.atwork.infrastructure.utils;

import java.util.List;
import java.util.Map;

public class MapUtil {

    public static boolean isEmpty(Map<?, ?> map) {
        return null == map || map.isEmpty();
    }

    /**
     * 把 values 合并进 map 中 key 对应的列表(没有时放入 values 本身)
     */
    public static <K, V> void update(Map<K, List<V>> map, K key, List<V> values) {
        if (null == map || null == values) {
            return;
        }
        List<V> current = map.get(key);
        if (null == current) {
            // The caller's list itself is stored, not a copy; the identity check skips adding a
            // list to itself, which would double it.
            map.put(key, values);
        } else if (current != values) {
            current.addAll(values);
        }
    }
}
