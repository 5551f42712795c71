/*
 * Ease-out quintic curve f(t) = (t - 1)^5 + 1, for example f(0) = 0, f(0.5) = 0.96875 and f(1) =
 * 1.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.animation.Interpolator;

class EaseOutQuintInterpolator implements Interpolator {
    EaseOutQuintInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        --input;
        return input * input * input * input * input + 1.0F;
    }
}
