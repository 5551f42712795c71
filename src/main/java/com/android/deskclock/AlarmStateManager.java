package com.android.deskclock;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the watch alarm's state in the app's preferences: "alarm_state" is 1 while the alarm
 * screen is up and absent otherwise; "close_state" keeps how the last alarm was closed (2 stopped,
 * 3 snoozed).
 */
public final class AlarmStateManager {
    private static final String TAG = "AlarmStateManager";

    private AlarmStateManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wear_alarm_state", Context.MODE_PRIVATE);
    }

    public static void setAlarmState(Context context, int state) {
        DeskClockLog.info(TAG, "setAlarmState:" + state);
        prefs(context).edit().putInt("alarm_state", state).apply();
    }

    public static void clearAlarmState(Context context) {
        DeskClockLog.info(TAG, "clearAlarmState");
        prefs(context).edit().remove("alarm_state").apply();
    }

    public static void reportCloseState(Context context, int state) {
        DeskClockLog.info(TAG, "reportCloseState:" + state);
        prefs(context).edit().putInt("close_state", state).apply();
    }
}
