/*
 * Turns a long press on a list child into the start of a drag through HwItemTouchHelperEx. It does
 * nothing if the helper is already moving an item to a set position, long press is disabled, no
 * child or holder is under the touch, or the callback refuses to drag that holder.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Starts true; disable() turns it off and no member here turns it back on.
     */
    private boolean longPressEnabled = true;

    final HwItemTouchHelperEx touchHelper;

    LongPressGestureListener(HwItemTouchHelperEx touchHelper) {
        this.touchHelper = touchHelper;
    }

    void disable() {
        longPressEnabled = false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {
        if (touchHelper.isMovingToDesignatedPos()) {
            return;
        }
        if (!longPressEnabled) {
            return;
        }
        View child = touchHelper.findChildView(e);
        if (child != null) {
            ViewHolder vh = touchHelper.recyclerView.getChildViewHolder(child);
            if (vh != null) {
                if (!touchHelper.callback.canDrag(touchHelper.recyclerView, vh)) {
                    return;
                }
                // The original press event is passed along as the drag's starting event.
                HwItemTouchHelperEx.startDrag(touchHelper, e, vh);
            }
        }
    }
}
