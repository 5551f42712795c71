/*
 * Finishes the full-screen alarm activity when a finish-alert broadcast arrives for the alarm it
 * is showing.
 */
package com.android.deskclock.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.util.AppUtils;
import com.android.util.Logger;

class LockAlarmFinishReceiver extends BroadcastReceiver {
    final LockAlarmFullActivity activity;

    LockAlarmFinishReceiver(LockAlarmFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        Logger.d("LockAlarmFullActivity", "receiver finish message from AlarmReceiver");
        // The extra is read before the action is checked. Alarms are matched by id, so a broadcast
        // for another alarm, or one without an alarm extra, leaves the activity open.
        Alarm alarm = (Alarm) AppUtils.getParcelableExtra(intent, "intent.extra.alarm");
        if (!"action_notify_finish_alert".equals(intent.getAction())) {
            return;
        }
        if (!(alarm == null || activity.mAlarm == null)) {
            if (alarm.queryAlarmId() == activity.mAlarm.queryAlarmId()) {
                Logger.d("LockAlarmFullActivity", "finish activity");
                activity.finish();
            }
        }
    }
}
