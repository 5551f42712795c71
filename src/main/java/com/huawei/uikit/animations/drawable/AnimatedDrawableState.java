/*
 * Holds the state shared by HwHoverAndPressAnimatedDrawable instances: an offset, a progress
 * value, an optional float array, a color list with two indexes into it, configuration flags and a
 * density. newDrawable() hands out a drawable backed by this same state. newDrawable(Resources)
 * makes a copy only when the resources report a different density, so drawables at the same
 * density share one object. A copy clones the values array, so its values can change without
 * touching the original, but it shares the ColorStateList reference.
 */
package com.huawei.uikit.animations.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 24)
class AnimatedDrawableState extends Drawable.ConstantState {

    boolean mutated = false;

    int densityDpi = DEFAULT_DENSITY;

    /**
     * Fallback density used whenever the density works out to 0.
     */
    private static final int DEFAULT_DENSITY = 160;

    int themeFlags;

    int changingConfigs;

    int offset = 0;

    float progress = 0f;

    float[] values = null;

    ColorStateList colors;

    int colorIndex = -1;

    int alphaIndex = -1;

    /**
     * The density comes from res when it is given and from orig otherwise; a result of 0 becomes
     * 160.
     */
    private AnimatedDrawableState(@NonNull AnimatedDrawableState orig, @Nullable Resources res) {
        offset = orig.offset;
        progress = orig.progress;
        if (orig.values != null) {
            this.values = orig.values.clone();
        }
        this.colors = orig.colors;
        this.colorIndex = orig.colorIndex;
        this.alphaIndex = orig.alphaIndex;
        this.changingConfigs = orig.changingConfigs;
        this.themeFlags = orig.themeFlags;
        this.mutated = orig.mutated;
        int sourceDensityDpi = orig.densityDpi;
        if (res != null) {
            sourceDensityDpi = res.getDisplayMetrics().densityDpi;
        }

        if (sourceDensityDpi == 0) {
            sourceDensityDpi = DEFAULT_DENSITY;
        }

        this.densityDpi = sourceDensityDpi;
    }

    /**
     * Leaves every field at its initial value: density 160, both indexes -1 and values null.
     */
    AnimatedDrawableState(EmptyMarker marker) {
    }

    /**
     * Passes null for res, so the copy keeps orig's density (or 160 if that is 0) and ignores the
     * res argument.
     */
    AnimatedDrawableState(AnimatedDrawableState orig, Resources res, EmptyMarker marker) {
        this(orig, null);
    }

    @Override
    @NonNull
    public Drawable newDrawable() {
        return new HwHoverAndPressAnimatedDrawable(this);
    }
    @Override
    @NonNull
    public Drawable newDrawable(Resources res) {
        int sourceDensityDpi = densityDpi;
        if (res != null) {
            sourceDensityDpi = res.getDisplayMetrics().densityDpi;
        }
        if (sourceDensityDpi == 0) {
            sourceDensityDpi = DEFAULT_DENSITY;
        }
        AnimatedDrawableState state;
        // Example: this state is at 160 and res reports 480, so a copy at 480 is made. If res
        // reports 160, the same state object is shared. If res is null, the densities match and no
        // copy is made.
        if (sourceDensityDpi != this.densityDpi) {
            state = new AnimatedDrawableState(this, res);
        } else {
            state = this;
        }
        return new HwHoverAndPressAnimatedDrawable(state);
    }

    @Override
    public int getChangingConfigurations() {
        // Reports the tracked configuration changes.
        return changingConfigs;
    }

}
