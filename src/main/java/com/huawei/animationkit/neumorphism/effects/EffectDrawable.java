/*
 * Base drawable for the neumorphic effects. It stores a rounded rectangle as a center point,
 * width, height and corner radius, together with a blur radius and a scale factor, and draws the
 * shape filled with one shared Paint. Setters return this so calls can be chained. Subclasses
 * adjust the Paint's color, shader, mask filter or style and then call draw here, and they
 * multiply offsets, blur radii or stroke widths by the scale.
 */
package com.huawei.animationkit.neumorphism.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 拟态效果的基础类
 */
public class EffectDrawable extends Drawable {
    private float blurRadius;
    private float centerX;
    private float centerY;
    private float cornerRadius;
    private float height;

    /**
     * Subclasses reach this same instance through getPaint, so anything one draw sets on it stays
     * for later draws until it is changed.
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
        // A scale of 1 means offsets and blur radii are used as given until setScale changes it.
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
        // Corners use the cornerRadius field, not getCornerRadius(), so a subclass override of
        // that getter does not change the drawn shape.
        canvas.drawRoundRect(getLeft(), getTop(), getRight(), getBottom(), this.cornerRadius, this.cornerRadius, this.paint);
    }

    public float getHeight() {
        return this.height;
    }

    public Paint getPaint() {
        return this.paint;
    }

    public float getBottom() {
        return this.centerY + (this.height / 2.0f);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    /**
     * Each edge is the center minus or plus half the size: centerX 60 with width 100 gives left 10
     * and right 110.
     */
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

    public EffectDrawable setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    public EffectDrawable setCenterX(float centerX) {
        this.centerX = centerX;
        return this;
    }

    public EffectDrawable setCenterY(float centerY) {
        this.centerY = centerY;
        return this;
    }

    public EffectDrawable setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public EffectDrawable setHeight(float height) {
        this.height = height;
        return this;
    }

    /**
     * Left 10 and width 100 give centerX 60. Corner radius, blur and scale are left unchanged.
     */
    public EffectDrawable setRect(RectF rectF) {
        this.width = rectF.width();
        this.height = rectF.height();
        this.centerX = rectF.left + (this.width / 2.0f);
        this.centerY = rectF.top + (this.height / 2.0f);
        return this;
    }

    public EffectDrawable setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public EffectDrawable setWidth(float width) {
        this.width = width;
        return this;
    }
}
