/*
 * Draws an inner shadow inside the rounded rectangle. On an offscreen layer it fills the shape
 * with the shadow color, then clears a copy of the shape shifted by the scaled offset. This leaves
 * color only along the edges opposite the offset. innerBlur softens the filled shape and the base
 * blur radius softens the cleared copy. The style constructor reads color, blur and offsets, but
 * not innerBlur, which comes only from setInnerBlur.
 */
package com.huawei.animationkit.neumorphism.effects;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

import resources.neumorphism.effects.attrs.EffectAttrs;

public class InnerShadowDrawable extends EffectDrawable {
    private int color;
    private float innerBlur;
    private float offsetX;
    private float offsetY;

    @Override
    public void draw(@NonNull Canvas canvas) {
        float width;
        float height;
        // With no bounds set, the layer takes the canvas size. The layer starts at (0, 0), and
        // drawing outside its area is clipped.
        if (getBounds().width() == 0 && getBounds().height() == 0) {
            width = (float) canvas.getWidth();
            height = (float) canvas.getHeight();
        } else {
            width = (float) getBounds().width();
            height = (float) getBounds().height();
        }

        // The offscreen layer lets CLEAR erase only the shadow drawn here, not what the canvas
        // already held; restoreToCount then composites the result.
        int saved = canvas.saveLayer(0.0f, 0.0f, width, height, null);
        Paint paint = getPaint();
        paint.setColor(this.color);
        BlurMaskFilter blurMaskFilter = null;
        if (this.innerBlur > 0.0f && getScale() > 0.0f) {
            float scale = getScale();
            BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
            blurMaskFilter = new BlurMaskFilter(this.innerBlur * scale, blur);
        }
        paint.setMaskFilter(blurMaskFilter);
        canvas.drawRoundRect(getLeft(), getTop(), getRight(), getBottom(), getCornerRadius(), getCornerRadius(), paint);

        // Erasing a copy shifted right by 8 at scale 1 leaves a band about 8 pixels wide on the
        // left side before blur.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(xfermode);
        paint.setMaskFilter(getBlurRadius() > 0.0f && getScale() > 0.0f ? new BlurMaskFilter(getBlurRadius() * getScale(), BlurMaskFilter.Blur.NORMAL) : null);
        canvas.drawRoundRect(
                getLeft() + (this.offsetX * getScale()),
                getTop() + (this.offsetY * getScale()),
                getRight() + (this.offsetX * getScale()),
                getBottom() + (this.offsetY * getScale()),
                getCornerRadius(),
                getCornerRadius(),
                paint
        );
        // The Paint is shared, so the CLEAR mode is removed here; otherwise the next draw through
        // it would erase instead of paint.
        paint.setXfermode(null);
        canvas.restoreToCount(saved);
        Log.d("NeumorphismEffects", String.format(Locale.ROOT, "Draw inner shadow, offsetX:%f, offsetY:%f", this.offsetX, this.offsetY));
    }

    public InnerShadowDrawable() {
    }

    public InnerShadowDrawable(Context context, int styleResId) {
        TypedArray typedArray = context.obtainStyledAttributes(styleResId, EffectAttrs.SHADOW_DRAWABLE);
        this.color = typedArray.getColor(1, -1);
        setBlurRadius(typedArray.getDimension(0, 0.0f));
        this.offsetX = typedArray.getDimension(2, 0.0f);
        this.offsetY = typedArray.getDimension(3, 0.0f);
        typedArray.recycle();
    }

    public InnerShadowDrawable setColor(int color) {
        this.color = color;
        return this;
    }

    public InnerShadowDrawable setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public InnerShadowDrawable setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public InnerShadowDrawable setInnerBlur(float innerBlur) {
        this.innerBlur = innerBlur;
        return this;
    }
}
