package com.calmeren.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Preferences of the ads-and-analytics layer; objects are kept as JSON strings.
 */
public class SPUtils {

    private static final String PREFS_NAME = "vm_app_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * The object stored as JSON under key, or null when there is none or it does not parse.
     */
    public static <T> T get(Context context, String key, Class<T> cls) {
        String json = prefs(context).getString(key, null);
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
