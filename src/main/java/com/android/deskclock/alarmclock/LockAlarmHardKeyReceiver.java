/*
 * Passes each broadcast that carries an action to the activity's handleHardKeyConflict and drops
 * intents without one; which actions arrive depends on the filter it is registered with.
 */
package com.android.deskclock.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.util.Logger;

class LockAlarmHardKeyReceiver extends BroadcastReceiver {
    final LockAlarmFullActivity activity;

    LockAlarmHardKeyReceiver(LockAlarmFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getAction() != null) {
                Logger.d("LockAlarmFullActivity", "onReceive " + intent.getAction());
                activity.handleHardKeyConflict(intent);
            }
        }
    }
}
