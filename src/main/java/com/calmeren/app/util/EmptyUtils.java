/*
 * Null-safe emptiness checks over strings, collections and other objects.
 */
package com.calmeren.app.util;

import java.util.Collection;

public class EmptyUtils {

    /**
     * Null, an empty string or an empty collection.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        // Maps, arrays and any other types count as not empty here, even with no elements.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
