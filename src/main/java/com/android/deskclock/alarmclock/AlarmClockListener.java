/*
 * Holds an AlarmClock reference as a ClockStateListener and declares no callback bodies of its
 * own.
 */
package com.android.deskclock.alarmclock;

import com.android.alarmclock.ClockStateListener;

public final class AlarmClockListener implements ClockStateListener {

    public final AlarmClock alarmClock;

    public AlarmClockListener(AlarmClock alarmClock) {
        this.alarmClock = alarmClock;
    }
}
