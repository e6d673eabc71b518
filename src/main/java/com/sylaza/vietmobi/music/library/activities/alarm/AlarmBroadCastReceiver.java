package com.sylaza.vietmobi.music.library.activities.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the reminder alarms AlarmUtils schedules; posts the stored Notify message.
 */
public class AlarmBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new NotificationHandler(context, intent).addNotify();
    }
}
