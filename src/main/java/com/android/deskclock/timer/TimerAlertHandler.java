/*
 * Drives the timer alert screen from its message queue. Message 1 recomputes the overrun time from
 * the intent's END_TIME and reposts itself every second. Message 2 dismisses the alert, reports,
 * and finishes the activity. The activity is held through a weak reference, so a collected
 * activity just logs an error.
 */
package com.android.deskclock.timer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.Logger;

import java.lang.ref.WeakReference;

class TimerAlertHandler extends Handler {
    private final WeakReference<TimerAlertActivity> activityRef;

    TimerAlertHandler(TimerAlertActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        String errorMessage;
        TimerAlertActivity timerAlertActivity = activityRef.get();
        if (timerAlertActivity != null) {
            if (msg.what == 1) {
                Intent intent = timerAlertActivity.getIntent();
                Logger.d("TimerAlertActivity", "mHandler->handleMessage : UPDATE_TIME");
                if (intent != null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    TimerAlertActivity.updateTime(timerAlertActivity,
                            elapsedRealtime - AppUtils.getLongExtra(intent, "END_TIME", elapsedRealtime));
                    // The repost goes through the activity's own mHandler, so the one-second loop
                    // continues only while that handler keeps receiving message 1.
                    timerAlertActivity.mHandler.sendEmptyMessageDelayed(1, 1000);
                    super.handleMessage(msg);
                    return;
                }
                // A null intent ends the loop, because no further message 1 is sent.
                errorMessage = "handleMessage -> intent is null";
            } else {
                if (msg.what == 2) {
                    Logger.d("TimerAlertActivity", "mHandler->handleMessage : Config.MSG_LOCK_SUCESS");
                    timerAlertActivity.dismissAlert();
                    AndroidSystemUtils.reportParam(timerAlertActivity, 92, "");
                    timerAlertActivity.finish();
                }
                super.handleMessage(msg);
                return;
            }
        } else {
            errorMessage = "handleMessage -> activity is null";
        }
        Logger.error("TimerAlertActivity", errorMessage);
    }

}
