/*
 * Holds a blur radius and style and installs them on a Paint as a BlurMaskFilter; ofRadius picks
 * the NORMAL style.
 */
package com.huawei.uikit.animations.drawable;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

class BlurConfig {
    private final float radius;

    private final BlurMaskFilter.Blur blurStyle;

    BlurConfig(float radius, BlurMaskFilter.Blur blurStyle) {
        this.radius = radius;
        this.blurStyle = blurStyle;
    }

    static BlurConfig ofRadius(float radius) {
        return new BlurConfig(radius, BlurMaskFilter.Blur.NORMAL);
    }

    public void apply(@NonNull Paint paint) {
        paint.setMaskFilter(null);
        // Each call builds a new filter that replaces whatever the paint had.
        paint.setMaskFilter(new BlurMaskFilter(radius, blurStyle));
    }
}
