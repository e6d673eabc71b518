/*
 * Checks and requests both storage permissions together. It also records in the default shared
 * preferences that a request was made, so callers can tell a first request from a repeat.
 */
package com.sylaza.vietmobi.music.library.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage read/write permission for the folder browser.
 */
public class PermissionRequest {
    private static final String KEY_REQUESTED = "rw_permission_requested";
    /**
     * The request code returned to the activity's permission result callback for this request.
     */
    private static final int REQUEST_CODE = 112;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean hasRWPermission(Activity activity) {
        // True only when every listed permission is granted; a single missing one returns false.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static boolean previouslyRequestedRWPermission(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(KEY_REQUESTED, false);
    }

    public static void requestRWPermission(Activity activity) {
        // The flag is saved before the system dialog appears, so it stays set whatever the user
        // answers.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(KEY_REQUESTED, true).apply();
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
    }
}
