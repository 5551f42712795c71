/*
 * Reads ring radius (default 10.5 dp), stroke width (1.9 dp), alpha (200), blur radius (0.2 dp)
 * and scale baseline from styled attributes into final values. The dp defaults are converted to
 * pixels with the display metrics.
 */
package com.huawei.uikit.animations.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

import com.huawei.uikit.hwanimations.R;

class RingAttributes {
    final float ringRadius;

    final float strokeWidth;

    final int alpha;

    final float blurRadius;

    final float baselineSize;

    static RingAttributes fromTypedArray(Context context, TypedArray a) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float ringRadius = a.getDimension(
                R.styleable.HwGravitationalLoadingAnimation_hwProgressBarRingRadius,
                HwGravitationalLoadingDrawable.dpToPx(
                        10.5F, metrics));
        float strokeWidth = a.getDimension(
                R.styleable.HwGravitationalLoadingAnimation_hwProgressBarRingStrokeWidth,
                HwGravitationalLoadingDrawable.dpToPx(
                        1.9F, metrics));
        // Read as a plain integer with no range check, so a value outside 0 to 255 is passed on
        // unchanged.
        int alpha = a.getInteger(
                R.styleable.HwGravitationalLoadingAnimation_hwProgressBarRingAlpha,
                200);
        float blurRadius = a.getDimension(
                R.styleable.HwGravitationalLoadingAnimation_hwProgressBarRingBlurRadius,
                HwGravitationalLoadingDrawable.dpToPx(
                        0.2F, metrics));
        // The baseline defaults to 40 dp, computed from density; density 2.0 gives 80 px. A
        // non-positive baseline from the attributes is replaced by it, while the other values are
        // kept as read.
        float d40Px = 40.0F * metrics.density;
        float baselineSize = a.getDimension(
                R.styleable.HwGravitationalLoadingAnimation_hwProgressBarDimensionScaleBaseline,
                d40Px);
        if (baselineSize <= 0) {
            baselineSize = d40Px;
        }
        return new RingAttributes(ringRadius, strokeWidth, alpha, blurRadius, baselineSize);
    }

    RingAttributes(float ringRadius, float strokeWidth, int alpha, float blurRadius, float baselineSize) {
        this.ringRadius = ringRadius;
        this.strokeWidth = strokeWidth;
        this.alpha = alpha;
        this.blurRadius = blurRadius;
        this.baselineSize = baselineSize;
    }
}
