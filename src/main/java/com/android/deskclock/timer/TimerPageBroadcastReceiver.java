/*
 * Routes timer broadcasts to the timer page by action. Alarm conflicts and timer intents go to
 * dedicated page handlers, start and resume begin the countdown, both pause actions pause, and the
 * reset actions reset. The refresh action shows the alert state only after expiry. Reset and a
 * refresh in the expired state also refresh the panel; unknown actions are logged and ignored.
 */
package com.android.deskclock.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import common.outline.util.math.CurveMath;

import com.android.util.Logger;

class TimerPageBroadcastReceiver extends BroadcastReceiver {
    final TimerPage timerPage;

    TimerPageBroadcastReceiver(TimerPage timerPage) {
        this.timerPage = timerPage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are dropped silently.
        if (intent != null && intent.getAction() != null) {
            if ("huawei.deskclock.ALARM_ALERT_CONFLICT".equals(intent.getAction())) {
                TimerPage.handleAlarmConflict(timerPage);
            } else if ("com.android.deskclock.timer".equals(intent.getAction())) {
                TimerPage.handleTimerIntent(timerPage, intent);
            } else {
                if ("huawei.deskclock.action.refresh_timer_panel".equals(intent.getAction())) {
                    StringBuilder builder = CurveMath.stringBuilder("STATE_TIMER = ");
                    builder.append(TimerPage.getTimerState());
                    Logger.d("TimerPage", builder.toString());
                    // State 3 is the state the tick runnable sets on expiry; any other state
                    // leaves the panel untouched.
                    if (TimerPage.getTimerState() != 3) {
                        return;
                    }
                    timerPage.showAlertState();
                } else if ("timer.action.start".equals(intent.getAction()) || "timer.action.resume".equals(intent.getAction())) {
                    timerPage.startCountdown();
                    return;
                } else if ("timer.action.pause".equals(intent.getAction())) {
                    TimerPage.pauseTimer(timerPage);
                    return;
                } else if ("huawei.deskclock.ACTION_HIVOICE_TIMER_PAUSE".equals(intent.getAction())) {
                    StringBuilder builder = CurveMath.stringBuilder("ACTION_HIVOICE_TIMER_PAUSE STATE_TIMER = ");
                    builder.append(TimerPage.getTimerState());
                    Logger.d("TimerPage", builder.toString());
                    if (timerPage.prefs != null) {
                        // Recomputes the remaining time before pausing: the stored leaveTime minus
                        // the elapsedRealtime passed since the stored beginTime. For example,
                        // 60,000 left at begin with 15,000 elapsed gives 45,000. With no prefs,
                        // the page's existing leaveTime is kept.
                        timerPage.leaveTime = timerPage.prefs.getLong("leaveTime", 0L) - (SystemClock.elapsedRealtime() - timerPage.prefs.getLong("beginTime", 0L));
                    }
                    TimerPage.pauseTimer(timerPage);
                    return;
                } else if ("huawei.deskclock.ACTION_HIVOICE_TIMER_RESET".equals(intent.getAction()) || "timer.action.reset".equals(intent.getAction())) {
                    TimerPage.resetTimer(timerPage);
                } else {
                    StringBuilder builder = CurveMath.stringBuilder("mIntentReceiver in other case, action = ");
                    builder.append(intent.getAction());
                    Logger.warn("TimerPage", builder.toString());
                    return;
                }
                // Reached only after a refresh in state 3 or a reset; start, resume and both pause
                // actions return without refreshing.
                TimerPage.refreshPanel(timerPage);
            }
        }
    }

}
