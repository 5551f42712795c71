/*
 * Draws a metaball path through MetaBallPathAnimator, which calls onUpdate to request a redraw. On
 * each size change the path runs along the vertical centre and ends at the right edge. For
 * right-to-left layouts it starts one radius plus padding from the left edge; otherwise it starts
 * that far in from the right edge.
 */
package com.android.deskclock.alarmclock;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.android.util.AppUtils;

public class PortCallPanelHorizontalView extends View implements MetaBallCallback {
    /**
     * Padding and radius are in dp until the constructor scales them by density.
     */
    private float padding = 1.0f;
    private float radius = 24.0f;
    MetaBallPathAnimator animator = new MetaBallPathAnimator(getContext(), this);

    public PortCallPanelHorizontalView(Context context) {
        this(context, null);
    }

    public PortCallPanelHorizontalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float density = getResources().getDisplayMetrics().density;
        this.padding *= density;
        this.radius *= density;
    }

    @Override
    public void onUpdate() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.animator.draw(canvas, true);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (AppUtils.isRtl()) {
            // For example, width 1000 with radius 72 and padding 3 starts the path at x = 75 in
            // right-to-left layouts, and at x = 925 otherwise.
            this.animator.setPosition(new float[]{this.radius + this.padding, ((float) height) * 0.5f, (float) width, ((float) height) * 0.5f}, this.radius, this.padding);
        } else {
            this.animator.setPosition(new float[]{(((float) width) - this.radius) - this.padding, ((float) height) * 0.5f, (float) width, ((float) height) * 0.5f}, this.radius, this.padding);
        }
    }

    void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void onCircleLineWidthChange(float width) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            this.animator.start();
        }
    }
}
