package com.android.deskclock;

import com.android.util.Logger;

/**
 * Log calls of the watch screen and services, written through the app's Logger.
 */
public final class DeskClockLog {
    private DeskClockLog() {
    }

    public static void debug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.error(tag, msg);
    }
}
