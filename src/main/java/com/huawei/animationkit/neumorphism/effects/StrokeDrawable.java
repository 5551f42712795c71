/*
 * Draws the outline of the rounded rectangle through FillDrawable's fill and gradient logic, with
 * the shared Paint switched to stroke style. It stores the outer width, height and corner radius
 * given by the caller and hands the parent a path adjusted by the ordinal of strokeType. As a
 * result, the stroke lies inside the outer edge, outside it, or centered on it. The size and
 * radius getters report the outer values, while EffectDrawable.draw strokes the adjusted ones.
 */
package com.huawei.animationkit.neumorphism.effects;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

import resources.neumorphism.effects.attrs.EffectAttrs;

public class StrokeDrawable extends FillDrawable {
    private float outerHeight;
    private float outerWidth;
    private float radius;
    private float strokeWidth;
    private StrokeDrawable$StrokeType strokeType = StrokeDrawable$StrokeType.INNER;

    public StrokeDrawable() {
    }

    public StrokeDrawable(Context context, int styleResId) {
        super(context, styleResId);
        TypedArray typedArray = context.obtainStyledAttributes(styleResId, EffectAttrs.STROKE_DRAWABLE);
        this.strokeWidth = typedArray.getDimension(8, 0.0f);
        // Setters are used so each color can switch the fill mode. color2 is set only when
        // present, so a two-color style stays two-color. These values replace the ones the parent
        // constructor read from the same style.
        setColor1(typedArray.getColor(6, -1));
        if (typedArray.hasValue(1)) {
            setColor2(typedArray.getColor(1, -1));
        }
        setColor3(typedArray.getColor(3, -1));
        setFirstStop(typedArray.getFloat(7, 0.0f));
        setMiddleStop(typedArray.getFloat(2, 0.5f));
        setLastStop(typedArray.getFloat(4, 1.0f));
        setAngle(typedArray.getInteger(5, 0));
        setBlurRadius(typedArray.getDimension(0, 0.0f));
        typedArray.recycle();
    }

    /**
     * Ordinal 0 shrinks by one stroke width, but keeps size if the result would be 0 or less.
     * Ordinal 1 grows by one stroke width, and other ordinals keep size. Width 100 with stroke 4
     * gives 96 or 104.
     */
    private float alignFullStroke(float size) {
        int ordinal = this.strokeType.ordinal();

        return (ordinal == 0 && size - this.strokeWidth > 0.0f) ? size - this.strokeWidth : (ordinal != 1) ? size : size + this.strokeWidth;
    }

    /**
     * Moves the radius by half a stroke, matching the half-stroke change on each side: radius 10
     * with stroke 4 gives 8 or 12. A shrink that would reach 0 or less keeps the radius as given.
     */
    private float alignHalfStroke(float cornerRadius) {
        int ordinal = this.strokeType.ordinal();

        return (ordinal == 0 && cornerRadius - (this.strokeWidth / 2.0f) > 0.0f) ? cornerRadius - (this.strokeWidth / 2.0f) : (ordinal != 1) ? cornerRadius : (this.strokeWidth / 2.0f) + cornerRadius;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public StrokeDrawable setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Recomputes the adjusted path from the stored outer values, so the outer edge stays where
        // setRect put it.
        super.setWidth(alignFullStroke(this.outerWidth));
        super.setHeight(alignFullStroke(this.outerHeight));
        super.setCornerRadius(alignHalfStroke(this.radius));
        return this;
    }

    /**
     * FillDrawable's gradient geometry reads this outer radius, while EffectDrawable.draw uses the
     * adjusted field.
     */
    @Override
    public float getCornerRadius() {
        return this.radius;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        if (this.strokeWidth > 0.0f) {
            Log.d("NeumorphismEffects", String.format(Locale.ROOT, "Draw stroke, stroke width:%f", this.strokeWidth));
            // The stroke width scales like the other sizes; at 0 or less nothing is drawn.
            paint.setStrokeWidth(getScale() * this.strokeWidth);
            super.draw(canvas);
        }
    }

    @Override
    public float getHeight() {
        return this.outerHeight;
    }

    @Override
    public float getWidth() {
        return this.outerWidth;
    }

    @Override
    public EffectDrawable setCornerRadius(float cornerRadius) {
        this.radius = cornerRadius;
        super.setCornerRadius(alignHalfStroke(cornerRadius));
        return this;
    }

    @Override
    public EffectDrawable setHeight(float height) {
        this.outerHeight = height;
        super.setHeight(alignFullStroke(height));
        return this;
    }

    @Override
    public EffectDrawable setRect(RectF rectF) {
        this.outerWidth = rectF.width();
        this.outerHeight = rectF.height();
        super.setWidth(alignFullStroke(this.outerWidth));
        super.setHeight(alignFullStroke(this.outerHeight));
        // The center comes from the outer rect. It matches the adjusted path's center because both
        // sides change by the same amount.
        setCenterX(rectF.left + (this.outerWidth / 2.0f));
        setCenterY(rectF.top + (this.outerHeight / 2.0f));
        return this;
    }

    @Override
    public EffectDrawable setWidth(float width) {
        this.outerWidth = width;
        super.setWidth(alignFullStroke(width));
        return this;
    }
}
