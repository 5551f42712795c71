/*
 * Forwards every click on the view it is attached to to the owning AlarmClock's onClickHeader,
 * whatever view was clicked.
 */
package com.android.deskclock.alarmclock;

import android.view.View;

public final class AlarmClockHeaderClickListener implements View.OnClickListener {
    public final AlarmClock alarmClock;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.alarmClock.onClickHeader();
    }

    public AlarmClockHeaderClickListener(AlarmClock thisArg) {
        this.alarmClock = thisArg;
    }
}
