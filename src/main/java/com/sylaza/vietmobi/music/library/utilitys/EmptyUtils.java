package com.sylaza.vietmobi.music.library.utilitys;

import java.util.Collection;

public class EmptyUtils {
    /**
     * False for null, an empty string and an empty collection.
     */
    public static boolean isNotEmpty(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof CharSequence)
            return ((CharSequence) obj).length() > 0;
        if (obj instanceof Collection)
            return !((Collection<?>) obj).isEmpty();
        return true;
    }
}
