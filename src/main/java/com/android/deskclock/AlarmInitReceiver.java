package com.android.deskclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.alarmclock.Alarms;
import com.android.deskclock.alarmclock.MuslimDataService;
import com.android.deskclock.alarmclock.MuslimUtils;
import com.android.deskclock.alarmclock.NextAlertTime;
import com.android.util.Logger;

/**
 * Sets the next alert again after a boot, a clock or zone change, a backup restore or new holiday
 * data; a locale change also reformats the stored next-alert texts.
 */
public class AlarmInitReceiver extends BroadcastReceiver {
    private static final String TAG = "AlarmInitReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        Logger.info(TAG, "onReceive : action = " + action);
        if (action == null) {
            return;
        }
        Alarms.setNextAlert(context);
        if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            NextAlertTime.refreshNextAlertTime();
        } else if (MuslimUtils.getAlarmInt(context, "muslim_status") == 1) {
            // The prayer times' own update schedule is lost the same way: the data service
            // recomputes the times and arms it again.
            MuslimUtils.startServiceSafely(context, new Intent(context, MuslimDataService.class));
        }
    }
}
