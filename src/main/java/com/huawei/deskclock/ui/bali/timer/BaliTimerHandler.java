/*
 * Drives a refresh loop for BaliTimerScreenActivity. Each update message recomputes the time since
 * the activity's static start value, redraws the text and schedules the next message one second
 * later on the activity's handler. The activity is held weakly, so once it is gone the message is
 * dropped and the loop ends.
 */
package com.huawei.deskclock.ui.bali.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.android.util.Logger;

import java.lang.ref.WeakReference;

/**
 * 刷新计时器界面的Handler类
 *
 */

class BaliTimerHandler extends Handler {
    private final WeakReference activityRef;

    BaliTimerHandler(BaliTimerScreenActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        BaliTimerScreenActivity bali = (BaliTimerScreenActivity) activityRef.get();
        if (bali == null) {
            Logger.error(TAG, "handleMessage -> activity is null");
            return;
        }
        // Other message codes skip the refresh and are passed on to the base Handler.
        if (msg.what == TIMER_TASK_MSG_UPDATE_TIME) {
            long timerMillis = SystemClock.elapsedRealtime() - BaliTimerScreenActivity.startElapsedTime;
            BaliTimerScreenActivity.refreshTimerText(bali, timerMillis);
            bali.handler.sendEmptyMessageDelayed(TIMER_TASK_MSG_UPDATE_TIME, NEED_UPDATE_TIMEOUT);
        }
        super.handleMessage(msg);
    }

    private static final String TAG = "BaliTimerScreenActivity";
    private static final int NEED_UPDATE_TIMEOUT = 1000;
    private static final int TIMER_TASK_MSG_UPDATE_TIME = 1;
}
