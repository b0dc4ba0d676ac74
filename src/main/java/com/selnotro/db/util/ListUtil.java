/*
 * Null-safe emptiness check: a null collection counts as empty.
 */
package com.selnotro.db.util;

import java.util.Collection;

public class ListUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return null == collection || collection.isEmpty();
    }
}
