package com.codetroopers.transport.util;

import java.util.Collection;

/**
 * Null-safe collection checks: a null collection is empty.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
