// Stand-in for AppThemeEngine's Config (com.afollestad:app-theme-engine, not served): colors come
// from the context's current theme.
package com.afollestad.appthemeengine;

import android.content.Context;
import android.util.TypedValue;

public final class Config {

    /** The theme's colorPrimary. */
    public static int primaryColor(Context context, String key) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
