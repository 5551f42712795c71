/*
 * Listens for broadcasts on behalf of the stopwatch service and acts only on the sound-pool pause
 * action, pausing the service's sound pool. Intents with no action are logged and dropped, and any
 * other action is logged and ignored.
 */
package com.android.deskclock.stopwatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.util.AppUtils;
import com.android.util.Logger;

class ServicePauseReceiver extends BroadcastReceiver {
    final StopwatchService service;

    ServicePauseReceiver(StopwatchService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        // 1. if the intent is null or the action is null, we should return directly.
        // 2. handle the pause action.
        if (intent == null || intent.getAction() == null) {
            Logger.warn("StopwatchService", "the intent is null or the action is null.");
            return;
        }
        action = intent.getAction();
        Logger.debug("StopwatchService", "onReceive : action = " + action);
        if ("com.deskclock.stopwatch.soundpool.pause".equals(action)) {
            // The extra defaults to false, so the wake lock is released only when the sender asks
            // for it. The sound pool is paused in either case.
            if (AppUtils.getBooleanExtra(intent, "release_wakelock", false)) {
                this.service.releaseWakeLock();
            }
            this.service.pauseSoundPool();
        }
    }
}
