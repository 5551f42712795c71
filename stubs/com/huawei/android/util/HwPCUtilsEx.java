/* Stand-in for the Huawei platform class HwPCUtilsEx: PC-projection and car-cast checks. */
package com.huawei.android.util;

import android.content.Context;

public class HwPCUtilsEx {
    /** Stock Android has no PC projection, so no context lives on a projected display. */
    public static boolean isValidExtDisplayId(Context context) {
        return false;
    }

    /** Stock Android has no car-cast mode. */
    public static boolean isHiCarCastMode() {
        return false;
    }
}
