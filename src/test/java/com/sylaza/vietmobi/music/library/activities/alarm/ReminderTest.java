/*
 * Checks that a reminder stored in shared preferences becomes daily alarms and that they post a
 * notification. The store helper writes a Notify as JSON under its class name, just as the
 * settings would. AlarmUtils.create or the app launch then reads it and schedules one alarm per
 * listed hour. Firing an alarm's PendingIntent runs AlarmBroadCastReceiver, which posts the stored
 * message. Separate tests cover daily repeats, an empty or missing reminder that schedules and
 * posts nothing, and SchedulingService posting the Notify carried by its intent.
 */
package com.sylaza.vietmobi.music.library.activities.alarm;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.data.model.Notify;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sylaza.vietmobi.music.ui.screen.splash.SplashActivity;

import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.List;

import host.StartApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * The tests pass time as comma-separated hours, e.g. "0,23" for two hours, "8" for one, and ""
     * for none.
     */
    private static Notify notify(String time, String message) {
        Notify notify = new Notify();
        notify.time = time;
        notify.message = message;
        return notify;
    }

    /** Stores the reminder where SharedPreferencesUtils reads it, as the app's settings would. */
    private static void store(Context context, Notify notify) {
        // Uses the same file name and key (Notify's class name) that the code under test reads, so
        // any mismatch would leave no reminder to find.
        context.getSharedPreferences("shared_preferences_utils", Context.MODE_PRIVATE).edit()
                .putString(Notify.class.getName(), new Gson().toJson(notify)).apply();
    }

    private static ShadowNotificationManager notifications(Context context) {
        // Wraps the system notification manager in its shadow so the tests can list posted
        // notifications and fetch them by id.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void storedHoursBecomeAlarmsThatPostTheReminder() throws Exception {
        Application app = StartApp.prepareDevice();
        // Two hours, 0 and 23, are stored, so two alarms are expected.
        store(app, notify("0,23", "Time for music"));
        // Taken before launch so every trigger time scheduled afterwards must be later than it.
        long now = System.currentTimeMillis();
        StartApp.launch();

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            // Request codes start at 100000 plus the hour's index in the list. For example, 100001
            // gives index 1, the second hour, 23.
            int index = shadowOf(alarm.operation).getRequestCode() - 100000;
            assertEquals(AlarmBroadCastReceiver.class.getName(), fired.getComponent().getClassName());
            // The intent carries its own request code as the extra, so the receiver can tell which
            // alarm fired.
            assertEquals(100000 + index, fired.getIntExtra("key_config_notify", 0));
            // The next time the hour comes round: later today, else tomorrow.
            assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + 86400000L);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(index == 0 ? 0 : 23, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.MINUTE));
        }

        // The alarm goes off: the receiver posts the stored message.
        scheduled.get(0).operation.send();
        // The broadcast is only delivered once the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications(app).getAllNotifications().size());
        // The receiver posts under id 1. Its text sits in a custom content view, so the view is
        // inflated to read the message.
        Notification reminder = notifications(app).getNotification(1);
        TextView message = reminder.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notification_item_message);
        assertEquals("Time for music", message.getText().toString());
        // Tapping the notification opens the splash screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderRepeatsDailyAndEveryRepeatIsDelivered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        store(app, notify("8", "Time for music"));
        AlarmUtils.create(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(0);
        // The alarm repeats once per day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The first day's alarm and the next day's repeat each post the reminder.
        for (int day = 0; day < 2; day++) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            // Because notifications are cancelled before each send, a count of 1 proves that this
            // send posted its own notification.
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, notifications(app).getAllNotifications().size());
        }
    }

    @Test
    public void nothingIsScheduledOrPostedWithoutAStoredReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty hour list must schedule no alarm.
        store(app, notify("", "unused"));
        AlarmUtils.create(app);
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());

        // commit rather than apply, so the preferences are empty before create runs.
        app.getSharedPreferences("shared_preferences_utils", Context.MODE_PRIVATE).edit().clear().commit();
        AlarmUtils.create(app);
        // A receiver call with no stored reminder must also post nothing.
        new AlarmBroadCastReceiver().onReceive(app, new Intent(app, AlarmBroadCastReceiver.class));
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertTrue(notifications(app).getAllNotifications().isEmpty());
    }

    @Test
    public void schedulingServicePostsTheNotifyOfItsIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SchedulingService.class).putExtra(Notify.class.getName(), notify("8", "New songs to hear"));
        SchedulingService service = Robolectric.buildIntentService(SchedulingService.class, intent).create().get();
        // Called directly, so the handler runs on the test thread without a worker.
        service.onHandleIntent(intent);
        // The service posts under id 0, with the Notify's message as the notification text, and
        // tapping it opens the main screen.
        Notification posted = notifications(app).getNotification(0);
        assertEquals("New songs to hear", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // An intent without a Notify (but with extras) falls back to the app's name.
        Intent bare = new Intent(app, SchedulingService.class).putExtra("other", 1);
        // Posting again under id 0 replaces the first notification, so getNotification(0) returns
        // the new one.
        service.onHandleIntent(bare);
        assertEquals(app.getString(R.string.app_name),
                notifications(app).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
