package com.sylaza.vietmobi.music.library.utilitys;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Objects stored as Gson JSON under a key.
 */
public class SharedPreferencesUtils {
    private static final String PREFS_NAME = "shared_preferences_utils";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static <T> T get(Context context, String key, Class<T> clazz) {
        String json = prefs(context).getString(key, null);
        if (json == null)
            return null;
        return new Gson().fromJson(json, clazz);
    }
}
