/*
 * Checks whether the Play Store's package is recorded as this app's installer.
 */
package com.calmeren.app.util;

import android.content.Context;

public class AppUtils {

    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    /**
     * True when the Play Store installed this app.
     */
    public static boolean isInstallStore(Context context) {
        try {
            return PLAY_STORE_PACKAGE.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
