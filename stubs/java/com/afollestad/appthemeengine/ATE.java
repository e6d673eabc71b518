// Stand-in for AppThemeEngine (com.afollestad:app-theme-engine, not served): apply() gives an
// activity that customizes its theme that theme, with the theme's window background.
package com.afollestad.appthemeengine;

import android.app.Activity;
import android.content.res.TypedArray;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;

public final class ATE {

    public static void apply(Activity activity, String key) {
        if (!(activity instanceof ATEActivityThemeCustomizer)) return;
        int theme = ((ATEActivityThemeCustomizer) activity).getActivityTheme();
        if (theme == 0) return;
        activity.setTheme(theme);
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        if (a.hasValue(0)) {
            activity.getWindow().setBackgroundDrawable(a.getDrawable(0));
        }
        a.recycle();
    }
}
