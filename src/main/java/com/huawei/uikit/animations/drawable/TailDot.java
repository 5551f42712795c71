/*
 * One dot of a comet tail: update places it by interpolating an angle and projecting the source
 * point at that angle, and draw paints it with its own alpha on a Paint passed in by the caller.
 */
package com.huawei.uikit.animations.drawable;

import android.animation.FloatEvaluator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.annotation.NonNull;

class TailDot {
    private static final FloatEvaluator evaluator = new FloatEvaluator();

    private final CameraTransformer parent;

    private final PointF position = new PointF();

    int alpha;

    TailDot(@NonNull CameraTransformer parent, int alpha) {
        this.parent = parent;
        this.alpha = alpha;
    }

    void update(float eval, @NonNull PointF sourcePosition, float headOffsetRadians, float tailRangeRadian) {
        // eval 0 gives the head angle and eval 1 gives the head angle minus the range; example:
        // head 1.0, range 0.5, eval 0.5 gives 0.75.
        float ang = evaluator.evaluate(eval, headOffsetRadians, headOffsetRadians - tailRangeRadian);
        parent.projectPointInto(sourcePosition, position, ang);
    }

    void draw(@NonNull Canvas canvas, @NonNull Paint paint, float radius) {
        if (alpha == 0) {
            return;
        }
        // Changes the alpha of the Paint passed in, so later use of that paint carries this dot's
        // alpha.
        paint.setAlpha(alpha);
        canvas.drawCircle(position.x, position.y, radius, paint);
    }
}
