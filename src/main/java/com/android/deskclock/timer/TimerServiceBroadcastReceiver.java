/*
 * Handles timer broadcasts inside TimerService. Silencing stops the ringtone and abandons audio
 * focus, resume restarts the tick loop, and pause stops the loop when more than 5 seconds remain.
 * The stop-playback action and the close actions end the alert and leave the foreground. The
 * second pause action pauses the timer, and other actions are logged.
 */
package com.android.deskclock.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.android.util.AppUtils;
import com.android.util.Logger;

class TimerServiceBroadcastReceiver extends BroadcastReceiver {
    final TimerService service;

    TimerServiceBroadcastReceiver(TimerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        Logger.d("TimerService", "onReceive : action = " + action);
        if ("action_type_timer_silent".equals(action)) {
            service.ringing = false;
            TimerService.stopRingtone(service);
            if (service.audioManager != null) {
                service.audioManager.abandonAudioFocus(service.audioFocusListener);
            }
        } else if ("android.intent.action.timer_resume".equals(action)) {
            // Removing before posting leaves exactly one tick callback queued, so ticks are never
            // doubled.
            service.handler.removeCallbacks(service.tickRunnable);
            service.handler.post(service.tickRunnable);
        } else if ("android.intent.action.timer_pause".equals(action)) {
            long elapsedRealtime = service.leaveTime - (SystemClock.elapsedRealtime() - service.beginTime);
            // With 5,000 ms or less left, the tick loop keeps running; for example, 3,000
            // remaining still ticks through to expiry.
            if (elapsedRealtime > 5000) {
                Logger.d("TimerService", "onReceive : removeCallbacks by ACTION_TIMER_PAUSE leaveTime = " + elapsedRealtime);
                service.handler.removeCallbacks(service.tickRunnable);
            }
        } else {
            if ("huawei.deskclock.ALARM_ALERT_CONFLICT".equals(action)) {
                // An alarm conflict closes the alert only in state 3, then falls through to the
                // shared close steps below.
                if (service.timerState != 3) {
                    return;
                }
            } else if ("com.android.timerservice.stoppaly".equals(action)) {
                TimerService.stopPlayback(service);
                // service_stopself falls back to true when the extra is absent.
                service.stopAlert(AppUtils.getBooleanExtra(intent, "service_stopself", true));
                service.stopForeground(true);
                return;
            } else if (!"huawei.deskclock.ACTION_HIVOICE_TIMER_CLOSE_ALERT".equals(action)) {
                if ("huawei.deskclock.ACTION_HIVOICE_TIMER_PAUSE".equals(action)) {
                    service.pauseTimer(false, 51);
                    return;
                } else {
                    Logger.warn("TimerService", "onReceive : other action = " + action);
                    return;
                }
            } else if (service.timerState != 3) {
                return;
            }
            service.stopAlert(true);
            service.stopForeground(true);
            service.editor.putBoolean("is_alert_now", false);
            // commit writes is_alert_now synchronously, before listeners are told the alert
            // closed.
            service.editor.commit();
            service.notifyAlertClosed();
        }
    }
}
