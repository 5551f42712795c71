/*
 * Reads the comet radius (default 3 dp), orbit radius (default 17 dp) and scale baseline from a
 * styled attribute array, converting the defaults to pixels with the display metrics, and keeps
 * them as final values.
 */
package com.huawei.uikit.animations.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

import com.huawei.uikit.hwanimations.R;

class CometAttributes {
    final float cometRadius;

    final float orbitRadius;

    final float baselineSize;

    CometAttributes(float cometRadius, float orbitRadius, float baselineSize) {
        this.cometRadius = cometRadius;
        this.orbitRadius = orbitRadius;
        this.baselineSize = baselineSize;
    }

    static  CometAttributes fromTypedArray(Context context, TypedArray a) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float cometRadius = a.getDimension(
                R.styleable.HwGravitationalLoadingAnimation_hwProgressBarCometRadius,
                HwGravitationalLoadingDrawable.dpToPx(
                        3.0F, metrics));
        float orbitRadius = a.getDimension(
                R.styleable.HwGravitationalLoadingAnimation_hwProgressBarOrbitRadius,
                HwGravitationalLoadingDrawable.dpToPx(
                        17.0F, metrics));

        // The baseline defaults to 40 dp, computed directly from density; for example, density 3.0
        // gives 120 px. A non-positive baseline read from the attributes is replaced by this
        // default, while the two radii are kept as read.
        float d40Px = 40.0F * metrics.density;
        float baselineSize = a.getDimension(
                R.styleable.HwGravitationalLoadingAnimation_hwProgressBarDimensionScaleBaseline,
                d40Px);
        if (baselineSize <= 0) {
            baselineSize = d40Px;
        }

        return new CometAttributes(cometRadius, orbitRadius, baselineSize);
    }
}
