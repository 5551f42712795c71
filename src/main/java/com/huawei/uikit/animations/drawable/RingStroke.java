/*
 * Stroked circle of fixed radius and alpha drawn with its own anti-aliased Paint; the color,
 * stroke width and blur mask filter can be changed after construction.
 */
package com.huawei.uikit.animations.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;

class RingStroke {
    /**
     * Keeps the constructor color; the paint holds the current color once setColor has run.
     */
    @ColorInt
    private final int color;

    final float radius;

    private final int alpha;

    private float strokeWidth;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    RingStroke(@ColorInt int color, float radius, float strokeWidth, int alpha) {
        this.color = color;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.alpha = alpha;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Paint.setColor also overwrites alpha with the color's own alpha, so the fixed alpha is
     * reapplied afterwards.
     */
    void setColor(int color) {
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    void draw(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, radius, paint);
    }

    void applyBlur(BlurConfig blurConfig) {
        blurConfig.apply(paint);
    }
}
