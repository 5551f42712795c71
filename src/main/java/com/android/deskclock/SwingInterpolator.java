package com.android.deskclock;

import android.animation.TimeInterpolator;

/**
 * One pendulum swing a pass: from the middle out to the end value, back through the middle to the
 * start value and home again, so a restarting animation moves without a jump.
 */
public class SwingInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return 0.5F + 0.5F * (float) Math.sin(2.0 * Math.PI * input);
    }
}
