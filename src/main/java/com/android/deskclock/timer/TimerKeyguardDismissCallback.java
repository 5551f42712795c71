/*
 * After the keyguard is dismissed for the timer page, turns off the main activity's lock-screen
 * mode, dismisses the timer and clears the page's alert state; a cancelled dismissal changes
 * nothing.
 */
package com.android.deskclock.timer;

import android.app.KeyguardManager;
import android.content.Context;

import com.android.deskclock.AlarmsMainActivity;

class TimerKeyguardDismissCallback extends KeyguardManager.KeyguardDismissCallback {
    final Context context;
    final TimerPage timerPage;

    TimerKeyguardDismissCallback(TimerPage timerPage, Context context) {
        this.timerPage = timerPage;
        this.context = context;
    }

    @Override
    public void onDismissSucceeded() {
        ((AlarmsMainActivity) this.context).setLockScreenMode(false);
        this.timerPage.dismissTimer();
        this.timerPage.updateAlertState(false);
    }

    @Override
    public void onDismissCancelled() {
    }
}
