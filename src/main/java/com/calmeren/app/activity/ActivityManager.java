package com.calmeren.app.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity the user last saw (VMForegroundApp reports each resumed one).
 */
public class ActivityManager {

    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }
}
