package com.android.connection;

import android.content.Context;

import com.android.deskclock.alarmclock.Alarm;
import com.android.util.Logger;

/**
 * Applies a user action on the ringing alarm (2: closed or snoozed) to the connection state. An
 * action for an alarm that is not the current one is ignored.
 */
public class ConnectionController {
    private static final String TAG = "connection";

    private ConnectionController() {
    }

    public static void handleAlarmAction(Context context, int action, Alarm alarm) {
        if (alarm == null) {
            return;
        }
        int current = AlarmState.getInstance().getAlarmId();
        if (current != alarm.getId()) {
            Logger.info(TAG, "handleAlarmAction old alarm " + alarm.getId() + ", current " + current);
            return;
        }
        ConnectionNotifier.notifyAlarm(context, action, alarm);
    }
}
