package com.android.deskclock.worldclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.BackgroundExecutor;
import com.android.util.Logger;

/**
 * Receives huawei.intent.action.ZONE_PICKER_LOAD_COMPLETED (the city data was reloaded, for
 * example in a new language) and com.android.desk.syncData (the city picker changed a world clock
 * widget's cities). The cached city names are dropped, and WorldClockUpdateRunnable does the work of
 * the action off the main thread.
 */
public class LanguageChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "LanguageChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(TAG, "onReceive : action = " + intent.getAction());
        CityPickerLauncher.clearCache();
        BackgroundExecutor.execute(new WorldClockUpdateRunnable(context, false, intent.getAction()));
    }
}
