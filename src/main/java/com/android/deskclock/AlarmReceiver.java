/*
 * Routes broadcasts by action: the scheduled fire action rings the alarm due at the time in its
 * extra, the timer-alert action restarts the timer service, and the close and snooze actions act
 * on the alarm carried in the intent. Ringing sets the AlarmState singleton's id and state, and
 * closing or snoozing the current alarm updates its label and stops the klaxon. The alert
 * notification built here points its close and snooze buttons back at this receiver, so the user's
 * answer returns through onReceive.
 */
package com.android.deskclock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.android.connection.AlarmState;
import com.android.connection.ConnectionController;
import com.android.deskclock.alarmclock.Alarm;
import com.android.deskclock.alarmclock.AlarmKlaxon;
import com.android.deskclock.alarmclock.Alarms;
import com.android.deskclock.alarmclock.LockAlarmFullActivity;
import com.android.deskclock.alarmclock.MuslimNotificationService;
import com.android.deskclock.timer.TimerService;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;

import java.util.Calendar;

/**
 * Receives the alarm wake-up (and rings the alarm that is due), and the close and snooze requests
 * from notifications, the heads-up screen and HiVoice.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Action of the scheduled wake-up; the alarm rings only if its EXTRA_ALARM_TIME extra equals
     * the due alarm's getTime().
     */
    public static final String ACTION_ALARM_FIRE = "com.android.deskclock.ALARM_FIRE";
    public static final String EXTRA_ALARM_TIME = "alarm_time";
    private static final String TAG = "AlarmReceiver";
    /**
     * Key under which the Alarm parcelable travels in the intents built for the klaxon, the
     * ringing screen, the buttons and the finish broadcast.
     */
    private static final String EXTRA_ALARM = "intent.extra.alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.info(TAG, "onReceive : action = " + action);
        if (ACTION_ALARM_FIRE.equals(action)) {
            // A missing time extra becomes 0, which fire treats as no alarm due.
            fire(context, AppUtils.getLongExtra(intent, EXTRA_ALARM_TIME, 0));
            return;
        }
        if ("huawei.deskclock.action.timer_alert".equals(action)) {
            // The timer's end: the timer service rings it, started again if its process had gone.
            if (AppUtils.getSharedPreferences(context, "timer", Context.MODE_PRIVATE).getInt("state", 3) == 1) {
                context.startForegroundService(new Intent(context, TimerService.class)
                        .setAction("com.android.timerservice.start"));
            }
            return;
        }
        // Every remaining action needs the alarm from the intent; without it nothing is done.
        Alarm alarm = (Alarm) AppUtils.getParcelableExtra(intent, EXTRA_ALARM);
        if (alarm == null) {
            Logger.warn(TAG, "no alarm in " + action);
            return;
        }
        // Actions other than these four close and snooze actions fall through and are ignored.
        if ("headup_close".equals(action) || "huawei.deskclock.ACTION_HIVOICE_ALARM_CLOSE_ALERT".equals(action)) {
            dismissAlarm(context, AlarmState.getInstance(), alarm);
        } else if ("headup_snoose".equals(action) || "huawei.deskclock.ACTION_HIVOICE_ALARM_SNOOZE_ALERT".equals(action)) {
            snoozeAlarm(context, alarm);
        }
    }

    /**
     * Rings the alarm due at the scheduled time, unless it was changed, switched off or deleted
     * since; then schedules the next one.
     */
    private static void fire(Context context, long time) {
        // The search starts one unit before the scheduled time, and the check below accepts only
        // an alarm due exactly then; for time 1000 the search starts at 999 and the result must
        // report 1000.
        Alarm alarm = time > 0 ? Alarms.calculateNextAlert(context, time - 1) : null;
        // With no match nothing rings, but setNextAlert still runs so the next wake-up is armed.
        if (alarm == null || alarm.getTime() != time) {
            Logger.warn(TAG, "no alarm due at " + time);
            Alarms.setNextAlert(context);
            return;
        }
        // A time equal to the stored snooze time marks the snoozed ring, so only the snooze record
        // is cleared and the alarm keeps its enabled state.
        if (Alarms.getSnoozeTime(context, alarm.getId()) == time) {
            Alarms.clearSnooze(context, alarm.getId());
        } else {
            // A new ring (not a snooze) starts a new series of unanswered rings.
            Alarms.clearAutoSilent(context, alarm.getId());
            // An alarm with no repeat days is switched off once it rings, except for days-of-week
            // type 4.
            if (!alarm.getDaysOfWeek().isRepeatSet() && alarm.getDaysOfWeekType() != 4) {
                Alarms.enableAlarmInternal(context, alarm.getId(), false);
            }
        }
        // The singleton is set before the klaxon starts, so later close and snooze requests can
        // match the ringing alarm by id.
        AlarmState state = AlarmState.getInstance();
        state.setAlarmId(alarm.getId());
        state.setState(1);
        Intent klaxon = new Intent("com.android.deskclock.ALARM_ALERT");
        klaxon.setClass(context, AlarmKlaxon.class);
        klaxon.putExtra(EXTRA_ALARM, alarm);
        // startForegroundService lets the klaxon start while the app is in the background; the
        // service must then bring itself to the foreground.
        context.startForegroundService(klaxon);
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm != null) {
            // Posted under the alarm's own alert id, the same id dismissAlarm cancels.
            nm.notify(alarm.getAlertNotificationId(), buildAlertNotification(context, alarm));
        }
        // Runs after the enable change above, so a one-off alarm just switched off is not
        // scheduled again.
        Alarms.setNextAlert(context);
    }

    /**
     * The ringing alarm's notification, with close and snooze actions; a prayer alarm's also
     * closes it and looks up mosques on the map.
     */
    public static Notification buildAlertNotification(Context context, Alarm alarm) {
        // Only hour and minute come from the alarm; the date stays today's.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        calendar.set(Calendar.MINUTE, alarm.getMinutes());
        // The ongoing flag keeps the user from swiping the notification away while the alarm
        // rings.
        Notification.Builder builder = new Notification.Builder(context, AlarmHelper.CHANNEL_ALARM_ALERT)
                .setSmallIcon(R.drawable.ic_alarm_notification)
                .setContentTitle(alarm.getLabelOrDefault(context))
                .setContentText(Alarms.formatTime(context, calendar))
                .setCategory(Notification.CATEGORY_ALARM)
                .setOngoing(true)
                .setFullScreenIntent(screenIntent(context, alarm), true)
                .addAction(0, context.getString(R.string.alarm_snooze), actionIntent(context, "headup_snoose", alarm))
                .addAction(0, context.getString(R.string.alarm_close), actionIntent(context, "headup_close", alarm));
        // Type 1 gets a third button whose intent goes to the prayer notification service, not to
        // this receiver.
        if (alarm.getAlarmType() == 1) {
            builder.addAction(0, context.getString(R.string.muslim_search_mosque),
                    muslimIntent(context, "com.huawei.deskclock.headup_search_muslim", alarm));
        }
        return builder.build();
    }

    /**
     * Opens the ringing screen; the system starts it at once when the device is locked or idle.
     */
    private static PendingIntent screenIntent(Context context, Alarm alarm) {
        Intent intent = new Intent(context, LockAlarmFullActivity.class);
        intent.putExtra(EXTRA_ALARM, alarm);
        // NO_USER_ACTION keeps the activity in front from getting its user-leaving callback when
        // the ringing screen opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The alarm id is the request code, so each alarm has its own pending intent and
        // UPDATE_CURRENT refreshes its extras with the latest alarm.
        return PendingIntent.getActivity(context, alarm.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent actionIntent(Context context, String action, Alarm alarm) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_ALARM, alarm);
        // Close and snooze share the request code but differ in action, so they remain separate
        // pending intents.
        return PendingIntent.getBroadcast(context, alarm.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * A button of a prayer alarm's notification, handled by MuslimNotificationService.
     */
    public static PendingIntent muslimIntent(Context context, String action, Alarm alarm) {
        Intent intent = new Intent(context, MuslimNotificationService.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_ALARM, alarm);
        // A service pending intent, so the button starts the prayer service directly.
        return PendingIntent.getService(context, alarm.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Ends the alarm: stops it if it is the one ringing, ends its snooze and notification, and
     * tells the ringing screen to close.
     */
    public static void dismissAlarm(Context context, AlarmState state, Alarm alarm) {
        if (alarm == null) {
            return;
        }
        // Auto-silent and snooze records are cleared whether or not this alarm is the one ringing.
        Alarms.clearAutoSilent(context, alarm.getId());
        Alarms.clearSnooze(context, alarm.getId());
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm != null) {
            nm.cancel(alarm.getAlertNotificationId());
        }
        // Only the alarm recorded in AlarmState is stopped and marked state 2; closing another
        // alarm leaves the ringing one alone.
        if (state.getAlarmId() == alarm.getId()) {
            stopKlaxon(context);
            state.setLabel("com.huawei.deskclock.close");
            state.setState(2);
        }
        notifyFinish(context, alarm);
        // Re-arms the schedule, since the cleared snooze may have been the next wake-up.
        Alarms.setNextAlert(context);
    }

    /**
     * Snoozes the alarm by its snooze minutes: it rings again then, and shows "snoozed until".
     */
    private static void snoozeAlarm(Context context, Alarm alarm) {
        // Snooze minutes become milliseconds: a 10-minute snooze lands 600000 ms after now.
        long snoozeAt = System.currentTimeMillis() + alarm.getSnoozeDuration() * 60000L;
        Alarms.saveSnoozeAlert(context, alarm.getId(), snoozeAt);
        Alarms.clearAutoSilent(context, alarm.getId());
        alarm.showSnoozeNotification(context, snoozeAt, false);
        AlarmState state = AlarmState.getInstance();
        // The klaxon is stopped and ALARM_SNOOZE sent only for the ringing alarm; its state change
        // to 2 comes from sendCloseOrSnoozeAction below, which also acts only on the current
        // alarm.
        if (state.getAlarmId() == alarm.getId()) {
            stopKlaxon(context);
            state.setLabel("com.huawei.deskclock.postpone");
            Intent intent = new Intent("com.android.deskclock.ALARM_SNOOZE");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
        notifyFinish(context, alarm);
        sendCloseOrSnoozeAction(context, 2, alarm.getId());
    }

    private static void notifyFinish(Context context, Alarm alarm) {
        Intent intent = new Intent("action_notify_finish_alert");
        // Restricting the broadcast to the app's package keeps it to the app's own receivers.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ALARM, alarm);
        context.sendBroadcast(intent);
    }

    private static void stopKlaxon(Context context) {
        // Names the same service class as the start in fire, so stopService reaches the running
        // klaxon.
        Intent intent = new Intent("com.android.deskclock.ALARM_ALERT");
        intent.setClass(context, AlarmKlaxon.class);
        context.stopService(intent);
    }

    /**
     * Reports that the ringing alarm was closed or snoozed (action 2) to the connected devices.
     */
    public static void sendCloseOrSnoozeAction(Context context, int action, int alarmId) {
        // The alarm is read again from the provider by id, so the report uses the stored alarm
        // rather than the intent's copy, and an alarm deleted meanwhile is not reported.
        Alarm alarm = Alarms.getAlarm(context.getContentResolver(), alarmId);
        if (alarm != null) {
            ConnectionController.handleAlarmAction(context, action, alarm);
        }
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = context.getSystemService(PowerManager.class);
        // False also when no PowerManager is available.
        return powerManager != null && powerManager.isInteractive();
    }
}
