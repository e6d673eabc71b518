/*
 * True only for a non-null string of one or more characters, spaces included.
 */
package com.sylaza.vietmobi.music.ui.utils;

public class EmptyUtils {
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
