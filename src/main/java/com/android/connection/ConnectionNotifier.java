package com.android.connection;

import android.content.Context;

import com.android.deskclock.alarmclock.Alarm;
import com.android.util.Logger;

/**
 * Records the state of the alarm that connected devices follow (AlarmState): 1 ringing, 2 closed
 * or snoozed.
 */
public class ConnectionNotifier {
    private static final String TAG = "connection";

    private ConnectionNotifier() {
    }

    public static void notifyAlarm(Context context, int state, Alarm alarm) {
        if (context == null || alarm == null) {
            return;
        }
        Logger.info(TAG, "notifyAlarm id = " + alarm.getId() + " state = " + state);
        AlarmState alarmState = AlarmState.getInstance();
        alarmState.setAlarmId(alarm.getId());
        alarmState.setState(state);
    }
}
