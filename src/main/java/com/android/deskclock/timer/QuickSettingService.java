/*
 * Backs a Quick Settings tile: tapping it opens AlarmsMainActivity in a new task with the tab
 * extra set to 3 and collapses the shade. Binding and launch failures are caught and logged rather
 * than thrown.
 */
package com.android.deskclock.timer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.IBinder;
import android.service.quicksettings.TileService;

import com.android.deskclock.AlarmsMainActivity;
import com.android.util.Logger;

/**
 * 快捷设置计时器SERVICE
 *
 */
public class QuickSettingService extends TileService {
    @Override
    public IBinder onBind(Intent intent) {
        // If the framework's bind throws a RuntimeException, the exception is logged and null is
        // returned, so the bind fails without crashing the service.
        try {
            return super.onBind(intent);
        } catch (RuntimeException e) {
            Logger.error("QuickSettingService", "onBind RuntimeException");
        }
        return null;
    }

    @Override
    public void onClick() {
        Logger.d("QuickSettingService", "click status bar start timer");
        Intent calculatorIntent = new Intent(this, AlarmsMainActivity.class);
        // The launch comes from a service context rather than an activity, so the new-task flag is
        // set.
        calculatorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        calculatorIntent.putExtra("deskclock.select.tab", 3);
        try {
            startActivityAndCollapse(calculatorIntent);
        } catch (ActivityNotFoundException e) {
            Logger.error("QuickSettingService", "activity not found");
        }
    }
}
