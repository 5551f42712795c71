/*
 * Filled circle whose position is the center point projected through a shared CameraTransformer at
 * a given angle.
 */
package com.huawei.uikit.animations.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

class OrbitDot {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final CameraTransformer parent;

    private final PointF center;

    private final PointF position;

    OrbitDot(@NonNull CameraTransformer parent, @NonNull PointF center, @ColorInt int ringColor) {
        this.parent = parent;
        this.center = center;
        // Starts as a copy of center, so a draw before the first update paints at the unprojected
        // center.
        this.position = new PointF(center.x, center.y);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ringColor);
    }

    /**
     * Writes into the reused position object instead of allocating a new point each frame.
     */
    void update(float ang) {
        parent.projectPointInto(center, position, ang);
    }

    void draw(@NonNull Canvas canvas, float radius) {
        canvas.drawCircle(position.x, position.y, radius, paint);
    }
}
