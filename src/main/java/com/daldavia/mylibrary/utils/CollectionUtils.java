/*
 * Treats null like an empty collection, so callers need no separate null check: isEmpty(null) is
 * true and isNotEmpty(null) is false.
 */
package com.daldavia.mylibrary.utils;

import java.util.Collection;

/**
 * Null-safe emptiness checks.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
