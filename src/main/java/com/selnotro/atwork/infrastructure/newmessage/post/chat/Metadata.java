/*
 * Static helpers for one metadata entry, which is a map holding the entry's name under "key" and
 * its payload under "value". containsKey checks which entry a map is, getValue reads its payload
 * (null for a null map), and singleDataMap builds a new entry.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Key/value items of a message's "metadata" list, each {"key": ..., "value": ...}.
 */
public class Metadata {

    public static final String KEY = "key";
    public static final String VALUE = "value";

    public static boolean containsKey(Map<String, ?> metadata, String key) {
        return null != metadata && null != key && key.equals(metadata.get(KEY));
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(Map<String, ?> metadata) {
        if (null == metadata) {
            return null;
        }
        return (T) metadata.get(VALUE);
    }

    public static Map<String, String> singleDataMap(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY, key);
        map.put(VALUE, value);
        return map;
    }
}
