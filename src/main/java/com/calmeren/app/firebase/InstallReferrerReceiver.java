package com.calmeren.app.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the store's INSTALL_REFERRER broadcast and hands its referrer to
 * TokenNotificationUtil.registerTokenWhenBroadcast.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TokenNotificationUtil.registerTokenWhenBroadcast(context, intent.getStringExtra("referrer"));
    }
}
