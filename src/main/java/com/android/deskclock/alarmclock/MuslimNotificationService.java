/*
 * Handles notification actions for an alarm on the IntentService worker thread, one intent at a
 * time. An intent without an alarm extra does nothing. The close action clears notification 2185,
 * and the map action clears it and opens the mosque map. The heads-up action dismisses the alarm,
 * clears notification 2184 and opens the map.
 */
package com.android.deskclock.alarmclock;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;

import com.android.connection.AlarmState;
import com.android.deskclock.AlarmReceiver;
import com.android.util.AppUtils;
import com.android.util.Logger;

public class MuslimNotificationService extends IntentService {
    private static final String TAG = "MuslimNotificationService";

    public MuslimNotificationService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        Alarm alarm = (Alarm) AppUtils.getParcelableExtra(intent, "intent.extra.alarm");
        if (alarm == null) {
            return;
        }

        NotificationManager nm = getSystemService(NotificationManager.class);
        if (nm == null) {
            return;
        }
        if ("com.huawei.deskclock.miss_notification_close".equals(action)) {
            nm.cancel(2185);
        } else if ("com.huawei.deskclock.search_muslim_in_googlemap".equals(action)) {
            nm.cancel(2185);
            MuslimUtils.openMosqueMap();
        } else if ("com.huawei.deskclock.headup_search_muslim".equals(action)) {
            AlarmReceiver.dismissAlarm(this, AlarmState.getInstance(), alarm);
            nm.cancel(2184);
            MuslimUtils.openMosqueMap();
        } else {
            Logger.debug(TAG, "onHandleIntent " + action);
        }
        // Closes open system dialogs after every intent that gets this far, including unknown
        // actions. Only receivers holding INJECT_EVENTS get the broadcast.
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), "android.permission.INJECT_EVENTS");
    }


}
