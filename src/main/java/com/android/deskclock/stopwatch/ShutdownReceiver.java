/*
 * On the system shutdown broadcast, clears the stored stopwatch data under the name AppUtils gives
 * for this context. Intents without an action are logged and dropped, and other actions do
 * nothing.
 */
package com.android.deskclock.stopwatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.util.AppUtils;
import com.android.util.Logger;

class ShutdownReceiver extends BroadcastReceiver {

    ShutdownReceiver(StopwatchService service) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        if (intent == null || intent.getAction() == null) {
            Logger.warn("StopwatchService", "the mIntent is null or the action is null.");
            return;
        }
        action = intent.getAction();
        if (Intent.ACTION_SHUTDOWN.equals(action)) {
            Logger.debug("StopwatchService", "phone shut down, clear data.");
            String content = AppUtils.getStopwatchDataName(context);
            AppUtils.clearData(content);
        }
    }
}
