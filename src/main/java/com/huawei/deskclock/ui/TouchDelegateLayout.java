/*
 * Intercepts every touch in this linear layout and replays it on its first child, so that child
 * reacts to touches anywhere in the layout.
 */
package com.huawei.deskclock.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * touchdelegate layout.
 *
 */
public class TouchDelegateLayout extends LinearLayout {
    private View touchTarget;

    public TouchDelegateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Captured once after inflation; null if the layout has no children.
        touchTarget = getChildAt(0);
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
