/*
 * Performs one tick of the running timer. It restores the begin and leave times from preferences
 * when the service has neither, and reschedules itself. Unless the page is paused, it computes the
 * remaining time, runs the expiry sequence once that reaches zero, and broadcasts the remaining
 * time under a permission.
 */
package com.android.deskclock.timer;

import android.os.Message;
import android.os.SystemClock;

import com.android.deskclock.AlarmHelper;
import com.android.util.AppUtils;
import com.android.util.Logger;

class TimerTickRunnable implements Runnable {
    final TimerService service;

    TimerTickRunnable(TimerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Restore the timer from preferences when the service has no state yet
        if (service.beginTime == 0 && service.leaveTime == 0) {
            service.beginTime = service.prefs.getLong("beginTime", 0L);
            long storedLeaveTime = service.prefs.getLong("leaveTime", 0L);
            service.setLeaveTime(storedLeaveTime);
            // Both still zero means nothing was saved, so the timer is marked inactive and the
            // expiry branch below only cancels the loop.
            if (service.beginTime == 0 && service.leaveTime == 0) {
                Logger.info("TimerService", "begin&leave time is zero");
                service.timerActive = false;
            }
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AppUtils.refreshConfiguration(service.getApplicationContext());
        // For example, leaveTime 60,000 with 61,500 ms since beginTime gives -1,500.
        long remaining = service.leaveTime - (elapsedRealtime - service.beginTime);
        // Rescheduled before the pause check, so a paused timer keeps ticking without
        // broadcasting.
        service.handler.postDelayed(service.tickRunnable, service.tickInterval);
        Logger.info("TimerService", "leaveTime = " + remaining + ", mCurLeaveTime = " + service.curLeaveTime);
        if (TimerPage.getTimerState() == 2) {
            Logger.info("TimerService", "state is pause. return.");
            return;
        }
        if (remaining <= 0) {
            if (!service.timerActive) {
                service.handler.removeCallbacks(service.tickRunnable);
                return;
            }
            TimerService.increaseAlertCount(service);
            AlarmHelper.notifyAlertStarted();
            Logger.d("TimerService", "PREF_IS_ALERT_NOW = true");
            service.editor.putBoolean("is_alert_now", true);
            service.editor.commit();
            Message message = service.handler.obtainMessage();
            message.what = 213;
            message.obj = Long.valueOf(service.leaveTime + service.beginTime);
            service.handler.sendMessageDelayed(message, 50L);
            // Cleared so the next tick, still overrun, takes the inactive branch and stops the
            // loop instead of alerting again.
            service.timerActive = false;
            TimerPage.setTimerState(3);
            // Passes the overrun in whole seconds; remaining -1,500 gives 1.
            TimerService.onTimerExpired(service, -1 * remaining / 1000);
        }
        service.curLeaveTime = remaining;
        service.leaveTimeIntent.putExtra("leaveTime", service.curLeaveTime);
        service.sendBroadcast(service.leaveTimeIntent, "com.huawei.deskclock.broadcast.permission");
    }

}
