package com.android.deskclock.alarmclock;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical counterpart of PortCallPanelHorizontalView: the ball sits at the bottom centre and its
 * small balls run upward (MetaBallPathAnimator turns the path by -90 degrees).
 */
public class PortCallPanelView extends View implements MetaBallCallback {
    private float circleRadius = 25.0f;
    private final float padding;
    private final MetaBallPathAnimator animator = new MetaBallPathAnimator(getContext(), this);

    public PortCallPanelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float density = getResources().getDisplayMetrics().density;
        this.circleRadius *= density;
        this.padding = density;
    }

    void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    void startAnim() {
        animator.start();
    }

    void endAnim() {
        animator.stop();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The far point lies as far along the path as the top edge is above the circle.
        float centerX = width * 0.5f;
        float centerY = height - circleRadius - padding;
        animator.setPosition(new float[]{centerX, centerY, centerX + centerY, centerY}, circleRadius,
                circleRadius * 0.3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        animator.draw(canvas, true);
    }

    @Override
    public void onUpdate() {
        invalidate();
    }

    @Override
    public void onCircleLineWidthChange(float width) {
    }
}
