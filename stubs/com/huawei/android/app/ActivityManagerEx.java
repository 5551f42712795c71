/* Stand-in for the Huawei platform class ActivityManagerEx: window mode and split-screen bounds of an activity. */
package com.huawei.android.app;

import android.app.Activity;
import android.os.Bundle;

public class ActivityManagerEx {
    /** Split-screen mode as the platform numbers it (100 = split primary). */
    private static final int WINDOW_MODE_SPLIT = 100;

    /** Stock Android gives no per-stack bounds, so there is no "primaryBounds" to report. */
    public static Bundle getSplitStacksPos(Activity activity, int target) {
        return null;
    }

    /** 0 = full screen; a multi-window activity counts as split screen. */
    public static int getActivityWindowMode(Activity activity) {
        return activity != null && activity.isInMultiWindowMode() ? WINDOW_MODE_SPLIT : 0;
    }
}
