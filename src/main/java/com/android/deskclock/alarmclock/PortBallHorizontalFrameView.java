/*
 * Turns a sideways swipe into an action, driving a PortCallPanelHorizontalView from touch events.
 * Dragging in either direction shifts the panel through its left margin. On release, an absolute
 * horizontal distance of at least swipeThreshold posts message 2 to the handler from setHandler. A
 * shorter distance resets the margin and restarts the panel's animator. Gaining window focus
 * restarts the animator and sets the threshold to half the visible width, replacing any earlier
 * value; losing focus stops it. setHandler must be called before a qualifying swipe ends.
 */
package com.android.deskclock.alarmclock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.deskclock.Styleables;
import com.android.util.Logger;
import com.huawei.deskclock.R;

public class PortBallHorizontalFrameView extends FrameLayout {
    private Rect globalRect = new Rect();
    private float downX = 0;
    private PortCallPanelHorizontalView panelView;
    private Handler handler = null;
    private float ballRadius;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Minimum absolute release distance in pixels. The constructor halves 1080 to 540,
     * setSwipeThreshold halves what it is given, and each focus gain overwrites the value.
     */
    private int swipeThreshold = 1080;

    public PortBallHorizontalFrameView(@NonNull Context context) {
        this(context, null);
    }

    public PortBallHorizontalFrameView(@NonNull Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PortBallHorizontalFrameView(@NonNull Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.PORT_BALL, defStyleAttr, 0);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Ball radius in pixels from the first styled attribute, defaulting to 24 dp.
        this.ballRadius = typedArray.getDimension(0, 24.0f * displayMetrics.density);
        typedArray.recycle();
        this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        this.panelView = (PortCallPanelHorizontalView) LayoutInflater.from(context)
                .inflate(R.layout.port_boll_animation_h, this,
                        true).findViewById(R.id.port_boll_ani);
        // Overrides the panel's own density-scaled default radius before the panel's onSizeChanged
        // reads it to place the ball.
        this.panelView.setRadius(ballRadius);
        this.swipeThreshold *= 0.5f;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSwipeThreshold(int threshold) {
        this.swipeThreshold = threshold;
        this.swipeThreshold = (int) (((float) this.swipeThreshold) * 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return true;
        }
        float rawX = motionEvent.getRawX();
        Logger.d("port", "onTouchEvent");
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = rawX;
                if (this.panelView != null) {
                    // Pressing holds the ball animation still while the finger is down.
                    this.panelView.animator.stop();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Math.abs accepts swipes either way. For example, with a 540 px threshold,
                // pressing at 900 and releasing at 300 gives -600, which passes.
                int distance = (int) (rawX - this.downX);
                if (Math.abs(distance) >= this.swipeThreshold) {
                    this.handler.obtainMessage(2).sendToTarget();
                    break;
                } else {
                    Logger.d("PortBallFrameView", " distance is too short ");
                    this.layoutParams.setMargins(0, 0, 0, 0);
                    if (this.panelView != null) {
                        this.panelView.setLayoutParams(this.layoutParams);
                    }
                    if (this.panelView != null) {
                        this.panelView.animator.start();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.d("port", "move");
                int offset = (int) (rawX - this.downX);
                // Follows the finger without clamping; a negative offset moves the panel left.
                this.layoutParams.setMargins(offset, 0, 0, 0);
                if (this.panelView != null) {
                    this.panelView.setLayoutParams(this.layoutParams);
                    break;
                }
                break;
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            Logger.d("port", "start");
            if (this.panelView != null) {
                this.panelView.animator.start();
            }
            getGlobalVisibleRect(this.globalRect);
            // Half the visible width, e.g. a 1080 px wide rect gives 540; abs makes the result
            // independent of subtraction order.
            this.swipeThreshold = (int) (((float) Math.abs(this.globalRect.right - this.globalRect.left)) * 0.5f);
            return;
        }
        Logger.d("port", "stop");
        if (this.panelView != null) {
            this.panelView.animator.stop();
        }
    }
}
