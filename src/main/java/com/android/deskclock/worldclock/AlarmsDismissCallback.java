/*
 * Keyguard dismiss callback that, on a successful dismiss, first takes the activity out of locked
 * mode and then tells the fragment it is unlocked; a cancelled dismiss leaves both untouched.
 */
package com.android.deskclock.worldclock;

import android.app.KeyguardManager;

import com.android.deskclock.AlarmsMainActivity;

class AlarmsDismissCallback extends KeyguardManager.KeyguardDismissCallback {

    final WorldClockFragment parent;
    final AlarmsMainActivity activity;

    AlarmsDismissCallback(WorldClockFragment fragment, AlarmsMainActivity mainActivity) {
        parent = fragment;
        activity = mainActivity;
    }

    @Override
    public void onDismissCancelled() {
    }

    @Override
    public void onDismissSucceeded() {
        activity.setLockedMode(false);
        parent.onUnlocked();
    }

}
