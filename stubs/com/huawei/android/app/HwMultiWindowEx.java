/* Stand-in for the Huawei platform class HwMultiWindowEx: whether the foreground task is in split screen. */
package com.huawei.android.app;

public class HwMultiWindowEx {
    /** Stock Android has no global split-screen query without an activity; callers treat false as full screen. */
    public static boolean isInMultiWindowMode() {
        return false;
    }
}
