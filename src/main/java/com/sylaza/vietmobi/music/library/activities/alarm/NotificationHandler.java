/*
 * Builds and posts a notification that shows the app name and the saved Notify message in a custom
 * RemoteViews layout, and opens SplashActivity when tapped. The work sits in a Runnable wrapped by
 * a Thread field, but addNotify calls run() directly, so it executes synchronously on the caller's
 * thread. The intent given to the constructor carries the id of an earlier notification, which is
 * cancelled first. The new notification is always posted under id 1. On Android O and later a
 * high-importance channel is also registered and set on the builder.
 */
package com.sylaza.vietmobi.music.library.activities.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.data.model.Notify;
import com.sylaza.vietmobi.music.library.utilitys.SharedPreferencesUtils;
import com.sylaza.vietmobi.music.ui.screen.splash.SplashActivity;

public class NotificationHandler {

    private final Context context;
    private final Intent intentKey;

    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {

            // With no context nothing is cancelled or posted.
            if (context == null) {
                return;
            }

            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Notify notify = SharedPreferencesUtils.get(context, Notify.class.getName(), Notify.class);
            // This is -1 when the intent lacks the extra and 0 when no intent was given. It is
            // used only for the cancel call below.
            int notifyId = intentKey != null ? intentKey.getIntExtra("key_config_notify", -1) : 0;
            Intent intent = new Intent(context, SplashActivity.class);
            // When no Notify is saved, the method returns before cancelling, so an earlier
            // notification stays visible.
            if (notify == null)
                return;
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Removes whatever is shown under the alarm's id before the new notification is built.
            cancelNotification(context, notifyId);
            // Request code 0 with no flags, so an existing matching PendingIntent for
            // SplashActivity is reused as is.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            Notification.Builder mBuilder = new Notification.Builder(context);
            mBuilder.setContentIntent(pendingIntent).setSmallIcon(R.drawable.icon).setWhen(System.currentTimeMillis())
                    .setAutoCancel(true).setSound(sound);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_notificartion);
            views.setImageViewBitmap(R.id.notification_item_image, getBitmapIcon(context));
            views.setTextViewText(R.id.notification_item_title, context.getString(R.string.app_name));
            views.setTextViewText(R.id.notification_item_message, notify.message);
            mBuilder.setContent(views);
            mBuilder.setPriority(android.app.Notification.PRIORITY_MAX);
            mBuilder.setAutoCancel(true);
            mBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Registering a channel whose id already exists does not create a second one. The
            // platform keeps the existing channel's importance, lights and vibration, so later
            // changes to these values do not reach users who already have the channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = context.getString(R.string.default_notification_channel_id);
                NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(context.getString(R.string.app_name));
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableLights(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
                mBuilder.setChannelId(channelId);
            }
            Notification notification = mBuilder.build();
            // The fixed id means each post replaces the previous notification from this handler.
            notificationManager.notify(1, notification);
        }
    });

    public NotificationHandler(Context context, Intent intentKey) {
        this.context = context;
        this.intentKey = intentKey;
    }

    public void addNotify() {
        thread.run();
    }

    /**
     * NotificationManager.cancel does nothing when no notification with that id is showing.
     */
    public void cancelNotification(Context ctx, int notifyId) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notifyId);
    }

    /**
     * The icon is scaled to a square of image_size on each side. getDimension returns pixels
     * already converted from dp, and the int cast truncates, so 48.75 becomes 48.
     */
    private Bitmap getBitmapIcon(Context context) {
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        int sizeImage = getSizeImage(context);
        return Bitmap.createScaledBitmap(src, sizeImage, sizeImage, true);
    }

    private int getSizeImage(Context context) {
        return (int) (context.getResources().getDimension(R.dimen.image_size));
    }
}
