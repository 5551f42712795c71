package com.android.deskclock;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Device checks for the watch companion.
 */
public final class WatchUtils {
    private WatchUtils() {
    }

    /**
     * True when the device runs in the watch UI mode.
     */
    public static boolean isSupportedWatch() {
        int uiMode = Resources.getSystem().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_WATCH;
    }
}
