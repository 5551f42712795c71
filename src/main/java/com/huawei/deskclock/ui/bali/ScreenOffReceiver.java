/*
 * Handles the screen-off broadcast that BaliScreenActivity registers for and decides how the page
 * reacts. It acts only while the activity's canFinish is true and no newer alarm has arrived. In
 * that case it snoozes when AlarmState reports state 2 and snoozing is still allowed, and
 * otherwise it closes the page.
 */
package com.huawei.deskclock.ui.bali;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.connection.AlarmState;
import com.android.util.Logger;

class ScreenOffReceiver extends BroadcastReceiver {
    /**
     * Kept so the receiver can read the activity's package-private flags and call snoozeAlarm or
     * closeActivity.
     */
    final BaliScreenActivity activity;

    ScreenOffReceiver(BaliScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        int alarmState = AlarmState.getInstance().getState();
        Logger.d("BaliScreenActivity", "onReceive : action = " + action + " mIfFinishPage: " + activity.canFinish
                + " mNewAlarmRing: " + activity.newAlarmRing + " alarmState: " + alarmState
                + " mShowSnoozeLayout:" + activity.showSnoozeLayout);
        // For example, after a snooze canFinish is false, so a later screen-off does nothing here.
        if ("com.android.deskclock.bali_screen_off".equals(action) && activity.canFinish && !activity.newAlarmRing) {
            if (alarmState == 2 && activity.showSnoozeLayout) {
                activity.snoozeAlarm();
            } else {
                activity.closeActivity();
            }
        }
    }
}
