/*
 * Turns an upward swipe into an action, using an inflated PortCallPanelView ball animation.
 * Dragging upward lifts the panel through a negative top margin. On release, a drag further than
 * maxDistance above the press point posts message 2 to the handler given by setHandler. Otherwise
 * the margin resets and the animation restarts. Window focus starts or stops the animation, and
 * gaining focus captures the on-screen rectangle used for clamping. setHandler must be called
 * before a long enough swipe ends, because the handler is used without a null check.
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

import app.common.text.util.CurveMath;

import com.android.deskclock.Styleables;
import com.android.util.Logger;
import com.huawei.deskclock.R;

public class PortBallFrameView extends FrameLayout {
    /**
     * On-screen bounds of this view, refreshed on each focus gain and empty until the first one.
     */
    private Rect globalRect = new Rect();
    private float downY = 0;
    private PortCallPanelView panelView;
    private Handler handler = null;
    /**
     * Swipe threshold in pixels, starting at 0.140625 of screen height; for example, 2400 px gives
     * 337.5 px. On each release it is capped at the rect height minus the ball diameter.
     */
    private float maxDistance;
    /**
     * Ball radius in pixels from the first styled attribute, defaulting to 25 dp.
     */
    private float ballRadius;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Stored at half the given width: the constructor turns 1080 into 540, and setBallWidth(720)
     * stores 360.
     */
    private int ballWidth = 1080;

    public PortBallFrameView(Context context) {
        this(context, null);
    }

    public PortBallFrameView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PortBallFrameView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.PORT_BALL, defStyleAttr, 0);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.ballRadius = typedArray.getDimension(0, 25.0f * displayMetrics.density);
        typedArray.recycle();
        // One reused params object; only its margins change as the panel is dragged or reset.
        this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        this.panelView = (PortCallPanelView) LayoutInflater.from(context)
                .inflate(R.layout.port_boll_animation_v, this, true)
                .findViewById(R.id.port_boll_ani);
        this.panelView.setCircleRadius(this.ballRadius);
        this.ballWidth *= 0.5f;
        this.maxDistance = ((float) getResources().getDisplayMetrics().heightPixels) * 0.140625f;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setBallWidth(int width) {
        this.ballWidth = width;
        this.ballWidth = (int) (((float) this.ballWidth) * 0.5f);
    }

    @Override  
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return true;
        }
        float rawY = motionEvent.getRawY();
        Logger.d("port", "onTouchEvent");
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = rawY;
                if (this.panelView != null) {
                    this.panelView.endAnim();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Travel room for the ball: the rect height minus the ball diameter. For example,
                // 800 px with a 25 px radius gives 750.
                int height = this.globalRect.height() - ((int) (this.ballRadius * 2.0f));
                Logger.d("PortBallFrameView", CurveMath.newBuilder("handleUpEvent animationHeight = ", height,
                        ", mDistance = ").append(this.maxDistance).toString());
                if (!(this.maxDistance < ((float) height))) {
                    this.maxDistance = (float) height;
                }
                // Upward drags give a negative delta. For example, a press at 1500 and a release
                // at 1100 give -400, which is below -337.5 and counts as a swipe.
                if (rawY - this.downY < -this.maxDistance) {
                    this.handler.obtainMessage(2).sendToTarget();
                    break;
                } else {
                    Logger.d("PortBallFrameView", " distance is too short ");
                    // Too short: zeroing the margins returns the panel to rest before the idle
                    // animation restarts.
                    this.layoutParams.setMargins(0, 0, 0, 0);
                    if (this.panelView != null) {
                        this.panelView.setLayoutParams(this.layoutParams);
                    }
                    if (this.panelView != null) {
                        this.panelView.startAnim();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.d("port", "move");
                // Once the rect is known (bottom > 0), a press that began below the view's bottom
                // edge is clamped to that edge.
                if (this.downY > ((float) this.globalRect.bottom) && this.globalRect.bottom > 0) {
                    this.downY = ((float) this.globalRect.bottom);
                }
                int offset = (int) (rawY - this.downY);
                // Ignores zero or downward movement, and upward movement that reaches height minus
                // diameter minus 4. For example, height 1000 and radius 25 accept offsets -1 to
                // -945 only.
                if (offset >= 0 || (-(((float) getHeight()) - (this.ballRadius * 2.0f) - 4.0f)) >= ((float) offset)) {
                    return true;
                }
                this.layoutParams.setMargins(0, offset, 0, 0);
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
                this.panelView.startAnim();
            }
            // Captured on every focus gain so clamping follows the view's current position.
            getGlobalVisibleRect(this.globalRect);
            return;
        }
        Logger.d("port", "stop");
        if (this.panelView != null) {
            this.panelView.endAnim();
        }
    }
}
