package com.huawei.animationkit.neumorphism.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 拟态效果的基础类
 */
public class EffectDrawable extends Drawable {
    /**
     * Geometry is stored as a center plus a size, and the edges are derived from them.
     */
    private float blurRadius;
    private float centerX;
    private float centerY;
    private float cornerRadius;
    private float height;

    /**
     * One paint is shared by every draw. Mask filter, shader, style and xfermode stay set until a
     * later draw changes them.
     */
    private Paint paint = new Paint();

    /**
     * 缩放比例
     */
    private float scale;
    private float width;

    public EffectDrawable() {
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // Scale starts at 1, so blur radii, offsets and stroke widths that are multiplied by it
        // draw at their set size until a caller changes it.
        scale = 1;
    }

    public float getBlurRadius() {
        return this.blurRadius;
    }

    public float getCenterX() {
        return this.centerX;
    }

    public float getCenterY() {
        return this.centerY;
    }

    public float getCornerRadius() {
        return this.cornerRadius;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Draws with whatever the subclass put on the shared paint before calling this.
        canvas.drawRoundRect(getLeft(), getTop(), getRight(), getBottom(), this.cornerRadius, this.cornerRadius, this.paint);
    }

    public float getHeight() {
        return this.height;
    }

    public Paint getPaint() {
        return this.paint;
    }

    public float getBottom() {
        // For example, centerY 50 and height 20 give top 40 and bottom 60.
        return this.centerY + (this.height / 2.0f);
    }

    @Override
    public int getOpacity() {
        // 0 equals PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    public float getLeft() {
        return this.centerX - (this.width / 2.0f);
    }

    public float getRight() {
        return this.centerX + (this.width / 2.0f);
    }

    public float getTop() {
        return this.centerY - (this.height / 2.0f);
    }

    public float getScale() {
        return this.scale;
    }

    public float getWidth() {
        return this.width;
    }

    public EffectDrawable setBlurRadius(float f) {
        this.blurRadius = f;
        return this;
    }

    public EffectDrawable setCenterX(float f) {
        this.centerX = f;
        return this;
    }

    public EffectDrawable setCenterY(float f) {
        this.centerY = f;
        return this;
    }

    public EffectDrawable setCornerRadius(float f) {
        this.cornerRadius = f;
        return this;
    }

    public EffectDrawable setHeight(float f) {
        this.height = f;
        return this;
    }

    /**
     * For example, rect (10, 20, 110, 60) gives width 100, height 40 and center (60, 40).
     */
    public EffectDrawable setRect(RectF rectF) {
        this.width = rectF.width();
        this.height = rectF.height();
        this.centerX = rectF.left + (this.width / 2.0f);
        this.centerY = rectF.top + (this.height / 2.0f);
        return this;
    }

    public EffectDrawable setScale(float f) {
        this.scale = f;
        return this;
    }

    public EffectDrawable setWidth(float f) {
        this.width = f;
        return this;
    }
}
