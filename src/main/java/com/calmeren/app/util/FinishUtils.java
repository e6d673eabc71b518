package com.calmeren.app.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.calmeren.app.ui.ExitAppDialogFragment;

/**
 * Asks before leaving the app: Exit closes every screen of the app, Cancel stays.
 */
public class FinishUtils {

    private static FinishUtils instance;

    public static synchronized FinishUtils getInstance() {
        if (instance == null) {
            instance = new FinishUtils();
        }
        return instance;
    }

    public void showDialogExitApp(Activity activity) {
        ExitAppDialogFragment.newInstance(activity::finishAffinity)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), ExitAppDialogFragment.class.getName());
    }
}
