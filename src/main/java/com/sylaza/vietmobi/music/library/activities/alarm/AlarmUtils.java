/*
 * Reads the saved Notify from shared preferences and schedules one daily repeating wake-up alarm
 * for each comma-separated hour in its time field. Each alarm sends a broadcast to
 * AlarmBroadCastReceiver. Each alarm gets its own request code, 100000 plus its index, so the
 * PendingIntents stay distinct, and FLAG_UPDATE_CURRENT lets a later call replace an alarm that
 * has the same code.
 */
package com.sylaza.vietmobi.music.library.activities.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sylaza.vietmobi.music.data.model.Notify;
import com.sylaza.vietmobi.music.library.utilitys.EmptyUtils;
import com.sylaza.vietmobi.music.library.utilitys.SharedPreferencesUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AlarmUtils {

    /**
     * Request code of the last alarm scheduled. It is overwritten on every loop pass and stays -1
     * until create has scheduled at least one hour.
     */
    private static int notifyId = -1;

    public static void create(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Notify notify = SharedPreferencesUtils.get(context, Notify.class.getName(), Notify.class);
        // Nothing is scheduled when no Notify is saved or its time string is empty.
        if (!EmptyUtils.isNotEmpty(notify) || !EmptyUtils.isNotEmpty(notify.time))
            return;
        String[] hours = notify.time.split(",");

        for (int i = 0; i < hours.length; i++) {
            // A time of "8,20" gives ids 100000 and 100001. The same id is both the request code
            // and the extra the receiver gets back.
            notifyId = 100000 + i;
            Intent intentAlarmReceiver = new Intent(context, AlarmBroadCastReceiver.class);
            intentAlarmReceiver.putExtra("key_config_notify", notifyId);
            Calendar calendar = new GregorianCalendar();
            // A part that is not a plain integer, such as " 20" with a leading space, throws
            // NumberFormatException, and any hours after it are not scheduled.
            int hour = Integer.valueOf(hours[i]);
            // At 21:00 with hour 8, today's 8:00 has already passed, so the first trigger below is
            // 8:00 tomorrow, and it repeats every day after that.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Schedule for today if the hour is still ahead, otherwise for tomorrow
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP
                    , calendar.getTimeInMillis() > System.currentTimeMillis() ? calendar.getTimeInMillis() : calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY
                    , AlarmManager.INTERVAL_DAY
                    , PendingIntent.getBroadcast(context, notifyId, intentAlarmReceiver, PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }
}
