/*
 * Interpolator returning 1.0 for any input, so animations jump to their end.
 */
package com.android.deskclock.alarmclock;

import android.animation.TimeInterpolator;

class BallFrameInterpolator implements TimeInterpolator {
    BallFrameInterpolator() {}

    @Override
    public float getInterpolation(float f) {
        return 1.0f;
    }
}
