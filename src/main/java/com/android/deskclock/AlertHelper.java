package com.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.deskclock.alarmclock.Alarm;
import com.android.deskclock.alarmclock.AlarmKlaxon;
import com.android.util.Logger;

/**
 * Ends the sound of an alarm whose alert is no longer wanted.
 */
public class AlertHelper {
    private static final AlertHelper INSTANCE = new AlertHelper();

    private AlertHelper() {
    }

    public static AlertHelper getInstance() {
        return INSTANCE;
    }

    /**
     * With keepPlaying false, stops the klaxon if it is playing this alert.
     */
    public void handleAlert(Context context, Uri alert, boolean keepPlaying) {
        Alarm current = AlarmKlaxon.getCurrentAlarm();
        if (keepPlaying || alert == null || current == null || !alert.equals(current.getAlert())) {
            return;
        }
        Logger.info("AlertHelper", "stop alert " + alert);
        Intent intent = new Intent("com.android.deskclock.ALARM_ALERT");
        intent.setClass(context, AlarmKlaxon.class);
        context.stopService(intent);
    }
}
