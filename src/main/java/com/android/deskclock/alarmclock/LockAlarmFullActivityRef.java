/*
 * Holds one final LockAlarmFullActivity reference, fixed when the wrapper is constructed.
 */
package com.android.deskclock.alarmclock;

public final class LockAlarmFullActivityRef {
    public final LockAlarmFullActivity activity;

    public LockAlarmFullActivityRef(LockAlarmFullActivity lockAlarmFullActivity) {
        this.activity = lockAlarmFullActivity;
    }
}
