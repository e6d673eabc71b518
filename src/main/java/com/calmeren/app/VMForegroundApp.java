/*
 * Application subclass that counts started activities to report when the app enters and leaves the
 * foreground, and records the most recently resumed activity. At creation it also writes this
 * build's identity into the stored device info row, then starts push token registration.
 * Subclasses supply the ConfigApp and the two foreground callbacks. onCreate must fill configApp
 * before saveDeviceInfo reads it.
 */
package com.calmeren.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calmeren.app.activity.ActivityManager;
import com.calmeren.app.db.DatabaseUtil;
import com.calmeren.app.db.model.TableDeviceInfo;
import com.calmeren.app.firebase.TokenNotificationUtil;
import com.calmeren.app.model.ConfigApp;

import java.util.Locale;

/**
 * Application base. It tells when the app comes to the foreground (its first activity starts) and
 * goes to the background (its last one stops), keeps the device info row and registers the push
 * token at start.
 */
public abstract class VMForegroundApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static VMForegroundApp instance;
    private ConfigApp configApp;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; lifecycle callbacks
     * arrive on the main thread, so it needs no lock.
     */
    private int startedActivities;

    public static VMForegroundApp getInstance() {
        return instance;
    }

    public ConfigApp getConfigApp() {
        return configApp;
    }

    protected abstract ConfigApp configApp();

    public abstract void onAppForegrounded();

    public abstract void onAppBackgrounded();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        configApp = configApp();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old count, so only the 0 to 1 step fires
                // onAppForegrounded. When A opens B, B starts (count 2) before A stops (count 1),
                // so no background event fires in between.
                if (startedActivities++ == 0) {
                    onAppForegrounded();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume overwrites the stored activity, so it follows the screen last
                // brought to the front.
                ActivityManager.setTopActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement compares the new count: the stop that reaches 0 means no activity
                // of the app is visible.
                if (--startedActivities == 0) {
                    onAppBackgrounded();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Runs after configApp is set, because saveDeviceInfo reads it; token registration starts
        // only after the row has been written.
        saveDeviceInfo();
        TokenNotificationUtil.registerTokenWhenMainApplication(this);
    }

    /**
     * Keeps the stored row in step with this build; the token and install flag stay as they are.
     */
    private void saveDeviceInfo() {
        // Without a config there is nothing to write, and the stored row stays as it was.
        if (configApp == null) {
            return;
        }
        DatabaseUtil db = DatabaseUtil.getInstant(this);
        TableDeviceInfo info = db.getTabDeviceInfo();
        // First launch: a fresh row whose token is null and install is 0.
        if (info == null) {
            info = new TableDeviceInfo();
        }
        info.packageName = configApp.packageName;
        info.code = configApp.code;
        info.version = configApp.versionName;
        // Country of the default locale, refreshed on every start.
        info.country = Locale.getDefault().getCountry();
        db.updateTabDeviceInfo(info);
    }
}
