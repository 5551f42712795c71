/* Stand-in for the Huawei platform class StatusBarManagerEx: disabling parts of the status bar, a system-only call. */
package com.huawei.android.app;

import android.content.Context;

public class StatusBarManagerEx {
    public static int getDisableNoneFlag() {
        // StatusBarManager.DISABLE_NONE: everything enabled.
        return 0;
    }

    /** Stock Android lets no app change the status bar, so nothing is disabled and nothing needs enabling. */
    public void disable(Context context, int what) {
    }
}
