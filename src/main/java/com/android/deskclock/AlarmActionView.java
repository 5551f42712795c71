/*
 * Draws one filled white circle at half opacity, centred vertically at the x set by setBubX, with
 * a radius driven by MainActivity's swipe handling and a repeating radius animator; radius updates
 * pass through a 50 ms redraw throttle, while resetCircleRadius returns to the 1-pixel default at
 * once.
 */
package com.android.deskclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AlarmActionView extends View {
    private final Paint paint;
    /**
     * Circle centre in view pixels; at 0 only the right half of the circle falls inside the view.
     */
    private float bubX;
    private float circleRadius;
    private long lastInvalidateTime;

    public AlarmActionView(Context context) {
        this(context,null);
    }

    public AlarmActionView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AlarmActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lastInvalidateTime = 0;
        this.paint = new Paint();
        this.circleRadius = 1.0F;
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.circleRadius = 1.0F;
        this.setAlpha(0.5F);
        this.bubX = 0.0F;
    }

    // redraws are throttled to at most one every 50 ms
    private boolean canInvalidate() {
        // Uses elapsedRealtime, so wall-clock changes do not matter: after a redraw at 1000 ms, a
        // call at 1040 returns false and one at 1051 returns true.
        return SystemClock.elapsedRealtime() - this.lastInvalidateTime > 50L;
    }

    public void resetCircleRadius() {
        // The exact float compare holds because resets only ever store the literal 1.0F; returning
        // early avoids a needless redraw.
        if (1.0F == this.circleRadius) {
            return;
        } else {
            this.circleRadius = 1.0F;
            this.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(this.bubX, (float)this.getHeight() / 2.0F, this.circleRadius, this.paint);
    }

    public void setBubX(float bubX) {
        this.bubX = bubX;
        this.invalidate();
    }

    // also driven by ObjectAnimator through the "CircleRadius" property
    public void setCircleRadius(float radius) {
        // A value set within 50 ms of the last redraw is drawn by a redraw 50 ms later, so the
        // last value always shows.
        this.circleRadius = radius;
        if (this.canInvalidate()) {
            this.invalidate();
            // Only immediate redraws move the stamp; delayed ones leave it alone.
            this.lastInvalidateTime = SystemClock.elapsedRealtime();
        } else {
            this.postInvalidateDelayed(50L);
        }

    }
}
