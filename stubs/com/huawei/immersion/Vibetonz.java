/* Stand-in for the Huawei haptics class Vibetonz: no haptic engine here, so vibration reads as off. */
package com.huawei.immersion;

import android.content.Context;

public class Vibetonz {
    private static final Vibetonz INSTANCE = new Vibetonz();

    public static boolean isVibrateOn(Context context) {
        return false;
    }

    public static Vibetonz getInstance() {
        return INSTANCE;
    }
}
