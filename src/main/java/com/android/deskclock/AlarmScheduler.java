package com.android.deskclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.deskclock.alarmclock.Alarms;
import com.android.util.AppUtils;
import com.android.util.Logger;

/**
 * Owns the one AlarmManager alarm that wakes AlarmReceiver when the next alert is due, and a
 * shared toast.
 */
public class AlarmScheduler {
    private static final String TAG = "AlarmScheduler";
    private static final String PREFS = "AlarmClock";
    private static final String SCHEDULED_TIME = "scheduled_alert_time";

    private static Toast toast;

    private AlarmScheduler() {
    }

    /**
     * Shows the text in the one shared toast, replacing what it showed before.
     */
    public static void showToast(Context context, int resId, int duration) {
        release();
        toast = Toast.makeText(context.getApplicationContext(), resId, duration);
        toast.show();
    }

    public static void release() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static PendingIntent fireIntent(Context context, long time, int flags) {
        Intent intent = new Intent(AlarmReceiver.ACTION_ALARM_FIRE);
        intent.setClass(context, AlarmReceiver.class);
        intent.putExtra(AlarmReceiver.EXTRA_ALARM_TIME, time);
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    /**
     * Sets the wake-up for the alert due at the given time, replacing the previous one.
     */
    public static void setAlarm(Context context, long time) {
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (alarmManager == null) {
            return;
        }
        Logger.info(TAG, "setAlarm at " + time);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time,
                fireIntent(context, time, PendingIntent.FLAG_UPDATE_CURRENT));
        prefs(context).edit().putLong(SCHEDULED_TIME, time).apply();
    }

    public static void cancelAlarm(Context context) {
        PendingIntent pendingIntent = fireIntent(context, 0, PendingIntent.FLAG_NO_CREATE);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
        prefs(context).edit().remove(SCHEDULED_TIME).apply();
    }

    /**
     * Makes sure a wake-up comes no later than the given time, without touching the published
     * next alert: an earlier pending wake-up is kept.
     */
    public static void setSilentAlarm(Context context, long time) {
        long scheduled = prefs(context).getLong(SCHEDULED_TIME, 0);
        if (scheduled > System.currentTimeMillis() && scheduled <= time) {
            return;
        }
        setAlarm(context, time);
    }

    /**
     * Cancels the wake-up when no alarm is due any more.
     */
    public static void cancelIfNoUpcomingAlarms() {
        Context context = DeskClockApplication.getInstance();
        if (context != null && Alarms.calculateNextAlert(context) == null) {
            cancelAlarm(context);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return AppUtils.getSharedPreferences(context, PREFS, 0);
    }
}
