/*
 * Runnable that, each time it runs, reads the held Alarm's id through queryAlarmId and deletes
 * that alarm, with the application instance as context.
 */
package com.android.deskclock.alarmclock;

import com.android.deskclock.DeskClockApplication;

public final class AlarmDeleteTask implements Runnable {
    public final Alarm alarmReceiver;

    public AlarmDeleteTask(Alarm alarmReceiver) {
        this.alarmReceiver = alarmReceiver;
    }

    @Override
    public final void run() {
        Alarms.deleteAlarm(DeskClockApplication.getInstance(), this.alarmReceiver.queryAlarmId());
    }
}
