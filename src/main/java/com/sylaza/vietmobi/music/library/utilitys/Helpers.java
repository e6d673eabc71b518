/*
 * Maps the "dark_theme" boolean in the default shared preferences to a theme key; an unset
 * preference gives "light_theme".
 */
package com.sylaza.vietmobi.music.library.utilitys;

import android.content.Context;
import android.preference.PreferenceManager;

public class Helpers {
    /**
     * The theme engine's key for the "dark_theme" preference.
     */
    public static String getATEKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false)
                ? "dark_theme" : "light_theme";
    }
}
