/*
 * Carries out the snooze, miss and dismiss actions for a full-screen alarm shown over the lock
 * screen. Each action lifts status bar restrictions by passing the disable-none flag to the
 * activity's status bar manager. Each one also stops the klaxon through stopAlarmService, which
 * clears the activity's static service-on flag; dismiss does this only when the ringing alarm is
 * this one. snooze and miss are static and take the handler explicitly, and snooze falls back to
 * dismiss when its button is disabled. Shared state lives in Alarms (the power-off and snooze-off
 * flags) and in the AlarmState singleton, whose alarm id and label record which alarm rang and how
 * it ended.
 */
package com.android.deskclock.alarmclock;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ability.shell.AbilityDataConverter;

import com.android.connection.AlarmState;
import com.android.deskclock.AlarmReceiver;
import com.android.util.Logger;
import com.huawei.android.app.StatusBarManagerEx;
import com.huawei.deskclock.R;

/**
 * Lock screen operation processing module.
 */
public class LockAlarmActionHandler {
    final LockAlarmFullActivity activity;
    Context context;
    View rootView;

    public LockAlarmActionHandler(LockAlarmFullActivity activity, Context context, View rootView) {
        this.activity = activity;
        this.context = context;
        this.rootView = rootView;
    }

    /**
     * The snooze-off flag is copied from the power-off state before the early exit below, so it is
     * already set when snooze falls back to a user dismissal.
     */
    static void snooze(LockAlarmActionHandler lockAlarmActionHandler, Alarm alarm) {
        lockAlarmActionHandler.activity.mStatusBarManager.disable(lockAlarmActionHandler.context, StatusBarManagerEx.getDisableNoneFlag());
        Logger.d("LockAlarmFullActivity", "snooze : Alarm snooze");
        Alarms.setSnoozeOffAlarm(Alarms.getPowerOffAlarmState());
        View view = lockAlarmActionHandler.rootView;
        // A disabled snooze button turns the snooze into a user dismissal. The check is skipped
        // when rootView is null; otherwise the layout must contain snooze_layout.
        if (view != null && !view.findViewById(R.id.snooze_layout).isEnabled()) {
            lockAlarmActionHandler.dismiss(false, alarm);
            Logger.d("LockAlarmFullActivity", "ControlAlarm->snooze : Do not snooze if the snooze button is disabled.");
            return;
        }
        int snoozeMinutes = alarm.queryAlarmSnoozeDuration();
        // Snooze end time in wall-clock milliseconds. For example, 10 minutes gives now + 600000
        // ms; the long literal keeps the product in long arithmetic.
        long snoozeTime = System.currentTimeMillis() + (snoozeMinutes * 60000L);
        Logger.d("LockAlarmFullActivity", "ControlAlarm->snooze : snoozeMinutes = " + snoozeMinutes + " snoozeTime = " + snoozeTime);
        Alarms.saveSnoozeAlert(lockAlarmActionHandler.context, alarm.getId(), snoozeTime);
        Alarms.clearAutoSilent(lockAlarmActionHandler.context, alarm.getId());
        if (Alarms.getPowerOffAlarmState()) {
            Logger.d("LockAlarmFullActivity", "ControlAlarm->snooze : is power off alarm, will shut down.");
        }
        // A local broadcast asks in-app listeners to refresh the alarm list.
        LocalBroadcastManager.getInstance(lockAlarmActionHandler.context).sendBroadcast(new Intent("com.android.deskclock.updatealarmlist"));
        Alarms.sendAlarmChangeToHiVoice(lockAlarmActionHandler.context);
        lockAlarmActionHandler.stopAlarmService();
        alarm.showSnoozeNotification(lockAlarmActionHandler.context, snoozeTime, false);
        // Records the outcome: the AlarmState label marks a postpone, the bracelet gets code 1,
        // and the receiver gets action 2 with the alarm id.
        AlarmState.getInstance().setLabel("com.huawei.deskclock.postpone");
        AbilityDataConverter.sendAlarmToBracelet(lockAlarmActionHandler.activity, alarm, 1);
        Logger.d("LockAlarmFullActivity", "snooze send closeOrSnoozeAction");
        AlarmReceiver.sendCloseOrSnoozeAction(lockAlarmActionHandler.activity.getApplicationContext(), 2, alarm.getId());
    }

    /**
     * Handles an alarm that was not answered: it clears auto-silence, posts a missed notification
     * and stops the service. It saves no snooze alert and sends nothing to the bracelet, but it
     * reports the same action code 2 as snooze.
     */
    static void miss(LockAlarmActionHandler lockAlarmActionHandler, Alarm alarm) {
        lockAlarmActionHandler.activity.mStatusBarManager.disable(lockAlarmActionHandler.context, StatusBarManagerEx.getDisableNoneFlag());
        Logger.d("LockAlarmFullActivity", "miss : Alarm miss");
        Alarms.clearAutoSilent(lockAlarmActionHandler.context, alarm.getId());
        alarm.showMissNotification(lockAlarmActionHandler.context, false);
        lockAlarmActionHandler.stopAlarmService();
        Logger.d("LockAlarmFullActivity", "missAlarm send closeOrSnoozeAction");
        AlarmReceiver.sendCloseOrSnoozeAction(lockAlarmActionHandler.activity.getApplicationContext(), 2, alarm.getId());
    }

    /**
     * killed is true when the alarm was killed and false when the user dismissed it. Only a user
     * dismissal clears auto-silence, cancels the notification and reports type 2. A null alarm
     * does nothing.
     */
    final void dismiss(boolean killed, Alarm alarm) {
        if (alarm == null) {
            return;
        }
        // The alert is handed to AlertHelper only for user dismissals of alarms whose days-of-week
        // type is 0.
        if (!killed && alarm.queryDaysOfWeekType() == 0) {
            com.android.deskclock.AlertHelper.getInstance().handleAlert(this.context, alarm.getAlert(), false);
        }
        this.activity.mStatusBarManager.disable(this.context, StatusBarManagerEx.getDisableNoneFlag());
        Logger.d("LockAlarmFullActivity", "dismiss : " + (killed ? "Alarm killed" : "Alarm dismissed by user"));
        if (!killed) {
            Alarms.clearAutoSilent(this.context, alarm.getId());
            this.context.getSystemService(NotificationManager.class).cancel(alarm.getAlertNotificationId());
            AlarmState alarmState = AlarmState.getInstance();
            // Stops the service only if AlarmState says this alarm is the one ringing, so
            // dismissing another alarm leaves the current klaxon running.
            if (alarmState.getAlarmId() == alarm.getId()) {
                stopAlarmService();
                alarmState.setLabel("com.huawei.deskclock.close");
            }
            AbilityDataConverter.sendAlarmToBracelet(this.activity, alarm, 2);
        }
        // Runs for killed and user dismissals alike. In power-off or snooze-off mode, the
        // snooze-off flag is reset and the notification cancelled even when killed is true.
        if (Alarms.getPowerOffAlarmState() || Alarms.isSnoozeOffAlarm()) {
            Alarms.setSnoozeOffAlarm(false);
            this.context.getSystemService(NotificationManager.class).cancel(alarm.getAlertNotificationId());
            if (AlarmState.getInstance().getAlarmId() == alarm.getId()) {
                stopAlarmService();
            }
        }
        // A vibrating alarm labelled "Start Alarm Test" whose alert is "silent" is deleted after
        // dismissal, and both conditions must hold. The null check keeps toString off a null
        // alert.
        boolean isTestLabel = "Start Alarm Test".equals(alarm.getLabel()) && alarm.isVibrate();
        boolean isSilentAlert = alarm.getAlert() != null && "silent".equals(alarm.getAlert().toString());
        if (isTestLabel && isSilentAlert) {
            Logger.d("LockAlarmFullActivity", "dismiss : it is cts test alarm, we will delete it after dismiss");
            Alarms.deleteAlarm(this.context, alarm.queryAlarmId());
        }
    }

    /**
     * Stops AlarmKlaxon through an explicit intent carrying the alert action, then clears the
     * activity's static service-on flag.
     */
    private void stopAlarmService() {
        Intent intent = new Intent("com.android.deskclock.ALARM_ALERT");
        intent.setClass(this.context, AlarmKlaxon.class);
        this.context.stopService(intent);
        LockAlarmFullActivity.setIsServiceOn(false);
    }
}
