package com.android.deskclock;

import com.huawei.deskclock.R;

/**
 * Attribute sets of the app's own views.
 */
public final class Styleables {
    /** Index 0: the radius of the swipe ball (a dimension). */
    public static final int[] PORT_BALL = R.styleable.PortBall;

    private Styleables() {
    }
}
