/*
 * An IntentService that posts a notification for a Notify passed as a serializable extra keyed by
 * the Notify class name, opening MainActivity when tapped. IntentService runs onHandleIntent on a
 * worker thread, one intent at a time, and stops itself when its queue is empty. Without a Notify,
 * the text falls back to the app name.
 */
package com.sylaza.vietmobi.music.library.activities.alarm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.data.model.Notify;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sylaza.vietmobi.music.library.utilitys.EmptyUtils;

public class SchedulingService extends IntentService {

    /**
     * Milliseconds for every entry of the vibration pattern. The pattern alternates one-second
     * waits and one-second vibrations.
     */
    private static final int TIME_VIBRATE = 1000;

    public SchedulingService() {
        super(SchedulingService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getExtras() is null for an intent without extras, so the intent must carry an extras
        // bundle. A bundle that lacks this key only yields a null Notify.
        Notify notify = (Notify) intent.getExtras().getSerializable(Notify.class.getName());
        System.out.println("XXXXXXX1");
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the current time cast to int, so each call gets its own
        // PendingIntent instead of updating a shared one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(EmptyUtils.isNotEmpty(notify) ? notify.message : getString(R.string.app_name))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setPriority(6)
                .setVibrate(new long[]{TIME_VIBRATE, TIME_VIBRATE, TIME_VIBRATE, TIME_VIBRATE, TIME_VIBRATE})
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Id 0 means each new notification from this service replaces the previous one.
        manager.notify(0, builder.build());
    }
}
