package com.huawei.deskclock.ui.bali.timer;

import com.android.util.Logger;

/**
 * caches timer that user start, save start time and whether is alerting
 */
public class BaliTimerCache {

    /**
     * One process-wide instance. Fields are plain, unsynchronized and read by
     * BaliTimerScreenActivity in onCreate.
     */
    private static final BaliTimerCache instance = new BaliTimerCache();

    public static BaliTimerCache getInstance() {
        return instance;
    }

    /**
     * timer has been started elapsed time in millis
     */
    private long startTimeMillis;

    /**
     * whether the timer alert page is shown
     * {@link #update(long, boolean)}
     */
    private boolean alerting;

    private  BaliTimerCache() {
    }

    /**
     * Both values are replaced together. startTimeMillis must be on the
     * SystemClock.elapsedRealtime() clock, because the refresh subtracts it from that clock.
     */
    public void update(long startTimeMillis, boolean isAlerting) {
        Logger.info(TAG, "set BaliTimerCache: currentTimeMillions " + startTimeMillis);
        this.startTimeMillis = startTimeMillis;
        this.alerting = isAlerting;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public boolean isAlerting() {
        return alerting;
    }

    private static final String TAG = "BaliTimerCache";
}
