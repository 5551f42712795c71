/*
 * Cosine ease from 0 up to 1: input 0.25 gives about 0.146 and 0.5 gives 0.5.
 */
package com.huawei.hwwave.animator;

import android.view.animation.Interpolator;

class UpInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return ((float) (Math.cos(Math.PI * (1.0f + input)) + 1.0)) * 0.5f;
    }
}
