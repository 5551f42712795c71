/*
 * Wraps a single final AlarmClock reference, set once at construction.
 */
package com.android.deskclock.alarmclock;

public final class AlarmClockRef {
    public final AlarmClock alarmClock;

    public AlarmClockRef(AlarmClock alarmClock) {
        this.alarmClock = alarmClock;
    }
}
