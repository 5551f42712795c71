/*
 * Draws a drop shadow: the base rounded rectangle shifted by offsetX and offsetY times the scale,
 * filled with the shadow color, and blurred when both blur radius and scale are positive. The
 * style constructor reads color, blur and offsets from the same attribute set that
 * InnerShadowDrawable uses.
 */
package com.huawei.animationkit.neumorphism.effects;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

import resources.neumorphism.effects.attrs.EffectAttrs;

public class ShadowDrawable extends EffectDrawable {
    private int color;
    private float offsetX;
    private float offsetY;

    public ShadowDrawable() {
    }

    public ShadowDrawable(Context context, int styleResId) {
        TypedArray typedArray = context.obtainStyledAttributes(styleResId, EffectAttrs.SHADOW_DRAWABLE);
        // A missing color becomes -1, which is opaque white. Missing dimensions become 0, which
        // means no blur and no offset.
        this.color = typedArray.getColor(1, -1);
        setBlurRadius(typedArray.getDimension(0, 0.0f));
        this.offsetX = typedArray.getDimension(2, 0.0f);
        this.offsetY = typedArray.getDimension(3, 0.0f);
        typedArray.recycle();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Offsets scale like the blur: an offset of 8 at scale 0.5 moves the shape by 4 pixels.
        float left = getLeft() + (this.offsetX * getScale());
        float top = getTop() + (this.offsetY * getScale());
        float right = getRight() + (this.offsetX * getScale());
        float bottom = getBottom() + (this.offsetY * getScale());
        Paint paint = getPaint();
        paint.setColor(this.color);
        // The filter is replaced on every draw, which clears any blur an earlier draw left on the
        // shared Paint.
        paint.setMaskFilter(getBlurRadius() <= 0.0f || getScale() <= 0.0f ? null : new BlurMaskFilter(getBlurRadius() * this.getScale(), BlurMaskFilter.Blur.NORMAL));
        canvas.drawRoundRect(left, top, right, bottom, getCornerRadius(), getCornerRadius(), paint);
        Log.d("NeumorphismEffects", String.format(Locale.ROOT, "Draw shadow, offsetX:%f, offsetY:%f", this.offsetX, this.offsetY));
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public ShadowDrawable setColor(int color) {
        this.color = color;
        return this;
    }

    public ShadowDrawable setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public ShadowDrawable setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        return this;
    }
}
