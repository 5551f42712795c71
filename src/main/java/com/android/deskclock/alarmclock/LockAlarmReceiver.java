/*
 * Routes broadcasts for the lock-screen alarm activity by action: snooze and timer-conflict
 * restore the alarm volume, delete dismisses the ringing alarm if its id is listed, the two screen
 * actions close or snooze, and anything else goes to receiveSeparated. Only the snooze/conflict
 * branch and a delete that matches the current alarm reach the final finish call; every other path
 * returns first.
 */
package com.android.deskclock.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.android.connection.ConnectionNotifier;
import com.android.util.AppUtils;
import com.android.util.Logger;

import outline.text.log.helper.LogText;

class LockAlarmReceiver extends BroadcastReceiver {
    final LockAlarmFullActivity activity;

    LockAlarmReceiver(LockAlarmFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            Logger.debug("LockAlarmFullActivity", "onReceive : action = " + action);
            if ("com.android.deskclock.ALARM_SNOOZE".equals(action) || "huawei.deskclock.action.TIMER_ALERT_CONFLICT".equals(action)) {
                Logger.info("LockAlarmFullActivity", "onReceive : toastCount = " + 1);
                // The alarm stream is set back to mSettingsVol only when it is not muted.
                if (!this.activity.mAudioManager.isStreamMute(AudioManager.STREAM_ALARM)) {
                    // Sets the volume saved in mSettingsVol with flags 0, so no volume panel is
                    // shown.
                    this.activity.mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, this.activity.mSettingsVol, 0);
                }
            } else if ("com.android.deskclock.ALARM_DELETE".equals(action)) {
                int i;
                // A null id array ends handling without finishing the activity.
                int[] alarmList = AppUtils.getIntArrayExtra(intent, "delete_alarm_id");
                if (alarmList == null) {
                    Logger.info("LockAlarmFullActivity", "alarm id null");
                    return;
                }
                boolean clearFlag = false;
                int length = alarmList.length;
                // Linear scan for the id of the alarm now on screen; the first match ends the
                // scan.
                for (i = 0; i < length; i++) {
                    if (alarmList[i] == this.activity.mAlarm.getId()) {
                        clearFlag = true;
                        break;
                    }
                }
                LogText.logWithFlag("is delete current Alarm = ", clearFlag, "LockAlarmFullActivity");
                if (!clearFlag) {
                    return;
                }
                // Dismisses the current alarm and reports it through ConnectionNotifier with code
                // 2 before the activity finishes.
                this.activity.mControlAlarm.dismiss(false, this.activity.mAlarm);
                Logger.info("LockAlarmFullActivity", "LockAlarmFullActivity handle  delete msg to stop alarm");
                ConnectionNotifier.notifyAlarm(this.activity, 2, this.activity.mAlarm);
            } else if ("com.android.deskclock.bali_screen_close_action".equals(action)) {
                // Both screen actions delegate to the activity and return without reaching finish
                // here.
                this.activity.closeAlarm(false);
                return;
            } else if ("com.android.deskclock.bali_screen_snooze_action".equals(action)) {
                this.activity.snoozeAlarm("");
                return;
            } else {
                // Unmatched actions go to receiveSeparated along with the action already read.
                this.activity.receiveSeparated(intent, action);
                return;
            }
            this.activity.finish();
        }
    }
}
