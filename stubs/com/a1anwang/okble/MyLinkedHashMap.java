// Stand-in for OKBLE (com.a1anwang:okble, not served by the registry): a LinkedHashMap whose values can also be read by position (insertion order).
package com.a1anwang.okble;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class MyLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    public V get(int index) {
        if (index < 0 || index >= size()) {
            return null;
        }
        Iterator<V> values = values().iterator();
        for (int i = 0; i < index; i++) {
            values.next();
        }
        return values.next();
    }
}
