package com.android.deskclock;

import android.animation.TimeInterpolator;

/**
 * Ease in and out: starts slowly, speeds up through the middle and slows down to the end.
 */
public class EaseInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (1.0F - (float) Math.cos(Math.PI * input)) / 2.0F;
    }
}
