/*
 * Intercepts every touch in this relative layout and replays it on one child, so no child receives
 * touches directly.
 */
package com.huawei.deskclock.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * touchdelegate layout.
 *
 */
public class TouchDelegateRelativeLayout extends RelativeLayout {
    private View touchTarget;

    public TouchDelegateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Two or more children target the second; one child targets the first; none leaves the
        // target null and touches unhandled.
        if (getChildCount() > 1) {
            touchTarget = getChildAt(1);
        } else {
            touchTarget = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchTarget != null && touchTarget.dispatchTouchEvent(event);
    }
}
