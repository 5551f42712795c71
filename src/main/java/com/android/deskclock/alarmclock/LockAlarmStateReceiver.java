/*
 * Reacts to cover-state and screen-off broadcasts for the full-screen alarm activity; the two
 * checks are separate, so each action is tested against both.
 */
package com.android.deskclock.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.util.Logger;

class LockAlarmStateReceiver extends BroadcastReceiver {
    final LockAlarmFullActivity activity;

    LockAlarmStateReceiver(LockAlarmFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            Logger.e("LockAlarmFullActivity", "the intent is null or the action is null.");
            return;
        }
        String action = intent.getAction();
        Logger.d("LockAlarmFullActivity", "onReceive --> action:" + action);
        if ("com.huawei.android.cover.STATE".equals(action)) {
            activity.handleCoverStateChanged(intent);
        }

        if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())
                || "com.huawei.action.hwmultidisplay.SCREEN_OFF".equals(action)) {
            long alivePeriod = System.currentTimeMillis() - activity.mCreateTime;
            Logger.d("LockAlarmFullActivity", "alivePeriod = " + alivePeriod);
            Logger.d("LockAlarmFullActivity", "mIsShowHead = " + activity.mIsShowHead);
            // Screen-off is ignored during the first second after the activity was created and
            // while mIsShowHead is set; for example, one 800 ms after creation does nothing, while
            // one at 1000 ms or later calls handleScreenOff.
            if (alivePeriod >= 1000L && !activity.mIsShowHead) {
                activity.handleScreenOff(context, action);
            }

        }
    }
}
