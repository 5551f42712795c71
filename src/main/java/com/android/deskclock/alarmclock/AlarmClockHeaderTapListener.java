/*
 * Sends each click, regardless of the clicked view, straight to onClickHeader on the AlarmClock it
 * was built with.
 */
package com.android.deskclock.alarmclock;

import android.view.View;

public final class AlarmClockHeaderTapListener implements View.OnClickListener {
    public final AlarmClock alarmClock;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.alarmClock.onClickHeader();
    }

    public AlarmClockHeaderTapListener(AlarmClock thisArg) {
        this.alarmClock = thisArg;
    }
}
