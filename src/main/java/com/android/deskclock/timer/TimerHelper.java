package com.android.deskclock.timer;

import android.content.Context;

import com.android.deskclock.DeskClockApplication;
import com.android.util.AppUtils;

/**
 * Timer state shared across the app, kept in the "timer" preferences of the timer page and service.
 */
public final class TimerHelper {
    private TimerHelper() {
    }

    /**
     * Stores whether the timer alert is on ("is_alert_now", read by the picker and the voice
     * commands).
     */
    public static void setTimerAlerting(boolean alerting) {
        AppUtils.getSharedPreferences(DeskClockApplication.getInstance(), "timer", Context.MODE_PRIVATE).edit()
                .putBoolean("is_alert_now", alerting).apply();
    }

    /** Whether a timer is ringing now. */
    public static boolean isTimerAlerting() {
        return AppUtils.getSharedPreferences(DeskClockApplication.getInstance(), "timer", Context.MODE_PRIVATE)
                .getBoolean("is_alert_now", false);
    }
}
