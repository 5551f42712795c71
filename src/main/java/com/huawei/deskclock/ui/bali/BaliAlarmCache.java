/*
 * Holds, in one process-wide instance, the last alarm handed over for the Bali screen together
 * with its full-screen flag, game-mode flag and send time. setCache overwrites all four fields at
 * once, and BaliScreenActivity reads them back through the getters in loadAlarmFromCache. Nothing
 * here clears the values, so a reader gets the last set call, or null, false and 0 before any.
 */
package com.huawei.deskclock.ui.bali;

import com.android.deskclock.alarmclock.Alarm;
import com.android.util.Logger;

public class BaliAlarmCache {
    /**
     * Created when the class is initialized, so getInstance needs no lazy creation or locking.
     */
    private static final BaliAlarmCache instance = new BaliAlarmCache();
    private Alarm alarm;
    private boolean fullScreenAlert;
    private boolean gameMode;
    private long sendTime;

    private BaliAlarmCache() {
    }

    public static BaliAlarmCache getInstance() {
        return instance;
    }

    public void setCache(Alarm alarm, boolean isFullScreenAlert, boolean isGameMode, long sendTime) {
        Logger.d("BaliAlarmCache", "set BaliAlarmCache: isFullScreenAlert " + isFullScreenAlert
                + " isGameMode: "+ isGameMode);
        this.alarm = alarm;
        this.fullScreenAlert = isFullScreenAlert;
        this.gameMode = isGameMode;
        this.sendTime = sendTime;
    }

    public Alarm getAlarm() {
        return alarm;
    }

    public boolean isFullScreenAlert() {
        return fullScreenAlert;
    }

    public boolean isGameMode() {
        return gameMode;
    }

    public long getSendTime() {
        return sendTime;
    }
}
