/*
 * Cosine ease from 1 down to 0: input 0 gives 1, 0.5 gives 0.5 and 1 gives 0.
 */
package com.huawei.hwwave.animator;

import android.view.animation.Interpolator;

class DownInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return ((float) (Math.cos(Math.PI * input) + 1.0)) * 0.5f;
    }
}
