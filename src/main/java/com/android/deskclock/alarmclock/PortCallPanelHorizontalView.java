package com.android.deskclock.alarmclock;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.android.util.AppUtils;

/**
 * Draws the meta-ball through MetaBallPathAnimator and invalidates on every animator update.
 */
public class PortCallPanelHorizontalView extends View implements MetaBallCallback {
    private float padding = 1.0f;
    private float radius = 24.0f;
    MetaBallPathAnimator animator = new MetaBallPathAnimator(getContext(), this);

    public PortCallPanelHorizontalView(Context context) {
        this(context, null);
    }

    public PortCallPanelHorizontalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float f = getResources().getDisplayMetrics().density;
        // Defaults are in dp and scaled to pixels here. setRadius later replaces the radius with
        // the pixel value as given.
        this.padding *= f;
        this.radius *= f;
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
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // The ball sits at the start edge in RTL and at the end edge otherwise, inset by radius
        // plus padding and centred vertically. For example, width 1080, height 200, radius 72 and
        // padding 3 give {1005, 100, 1080, 100}.
        if (AppUtils.isRtl()) {
            this.animator.setPosition(new float[]{this.radius + this.padding, ((float) i2) * 0.5f, (float) i, ((float) i2) * 0.5f}, this.radius, this.padding);
        } else {
            this.animator.setPosition(new float[]{(((float) i) - this.radius) - this.padding, ((float) i2) * 0.5f, (float) i, ((float) i2) * 0.5f}, this.radius, this.padding);
        }
    }

    void setRadius(float f) {
        this.radius = f;
    }

    @Override
    public void onCircleLineWidthChange(float f) {
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            this.animator.start();
        }
    }
}
