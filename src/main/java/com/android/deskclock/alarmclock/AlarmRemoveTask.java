/*
 * Runnable that deletes the held alarm when run: it reads the id through queryAlarmId at run time
 * and passes it to Alarms.deleteAlarm.
 */
package com.android.deskclock.alarmclock;

import com.android.deskclock.DeskClockApplication;

public final class AlarmRemoveTask implements Runnable {
    public final Alarm alarmReceiver;

    public AlarmRemoveTask(Alarm alarmReceiver) {
        this.alarmReceiver = alarmReceiver;
    }

    @Override
    public final void run() {
        Alarms.deleteAlarm(DeskClockApplication.getInstance(), this.alarmReceiver.queryAlarmId());
    }
}
