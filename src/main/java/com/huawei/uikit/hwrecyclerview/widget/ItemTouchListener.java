/*
 * Routes the list's touch stream into the wrapped HwItemTouchHelperEx, whose fields hold all
 * state. Interception records the first touch and pointer. A press on an item still animating back
 * takes that item over as the selection, and the gesture is claimed once a holder is selected.
 * onTouchEvent drags the selection on moves, switches pointers when the active one lifts, and
 * releases the selection on up or cancel.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item移动的触屏监听类
 */
class ItemTouchListener implements RecyclerView.OnItemTouchListener {
    final HwItemTouchHelperEx helper;

    ItemTouchListener(HwItemTouchHelperEx hwItemTouchHelperEx) {
        this.helper = hwItemTouchHelperEx;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView parent, @NonNull MotionEvent event) {
        if (this.helper.isMovingToDesignatedPos()) {
            // While the helper moves an item to a designated position, every event is taken here
            // and onTouchEvent ignores it.
            return true;
        }

        if (!this.helper.isInitializedOnTouch) {
            // Lazy one-time setup on the first event that reaches this listener.
            this.helper.initOnFirstTouch();
            this.helper.isInitializedOnTouch = true;
        }

        this.helper.gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        int pointerIndex;
        // Action 0 is ACTION_DOWN.
        if (action == 0) {
            this.helper.activePointerId = event.getPointerId(0);
            this.helper.initialTouchX = event.getX();
            this.helper.initialTouchY = event.getY();
            this.helper.obtainVelocityTracker();
            if (this.helper.selected == null) {
                SwipeItemAnimator eventSwipeItemInfo = this.helper.findAnimation(event);
                if (eventSwipeItemInfo != null) {
                    // Subtracting the item's current translation makes later deltas start from
                    // where it is drawn, so it continues from there instead of jumping.
                    this.helper.initialTouchX -= eventSwipeItemInfo.translationX;
                    this.helper.initialTouchY -= eventSwipeItemInfo.translationY;
                    this.helper.endAnimation(eventSwipeItemInfo.viewHolder, true);
                    // clearView runs only if the view was still awaiting cleanup, so it is not
                    // called twice for one holder.
                    if (this.helper.pendingCleanup.remove(eventSwipeItemInfo.viewHolder.itemView)) {
                        this.helper.callback.clearView(this.helper.recyclerView, eventSwipeItemInfo.viewHolder);
                    }
                    this.helper.select(eventSwipeItemInfo.viewHolder, eventSwipeItemInfo.swipeDirection);
                    this.helper.updateDxDy(event, this.helper.selectedFlags, 0);
                }
            }
        } else if (action == 3 || action == 1) {
            // Actions 3 and 1 are CANCEL and UP: the pointer is forgotten and the selection
            // released.
            this.helper.activePointerId = -1;
            this.helper.select(null, 0);
        } else if (this.helper.activePointerId != -1) {
            // A negative index means the active pointer is absent from this event, so the swipe
            // check is skipped.
            if ((pointerIndex = event.findPointerIndex(this.helper.activePointerId)) >= 0) {
                this.helper.checkSelectForSwipe(action, event, pointerIndex);
            }
        } else {
            Log.d("HwItemTouchHelper", "The above conditions are not true.");
        }

        if (this.helper.velocityTracker != null) {
            Log.d("HwItemTouchHelper", "mVelocityTracker is not empty.");
            this.helper.velocityTracker.addMovement(event);
        }

        // The gesture is claimed only once an item is selected; otherwise the list keeps its
        // normal scrolling.
        return this.helper.selected != null;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView parent, @NonNull MotionEvent event) {
        // The gesture detector sees every event, even during a move to a designated position.
        this.helper.gestureDetector.onTouchEvent(event);
        if (this.helper.isMovingToDesignatedPos()) {
            return;
        }

        if (this.helper.velocityTracker != null) {
            Log.d("HwItemTouchHelper", "mVelocityTracker is not empty.");
            this.helper.velocityTracker.addMovement(event);
        }
        if (this.helper.activePointerId == -1) {
            return;
        }

        int action = event.getActionMasked();
        int activePointerIndex = event.findPointerIndex(this.helper.activePointerId);
        if (activePointerIndex >= 0) {
            this.helper.checkSelectForSwipe(action, event, activePointerIndex);
        }

        RecyclerView.ViewHolder viewHolder = this.helper.selected;
        if (viewHolder == null) {
            return;
        }
        switch (action) {
            // Action 1 is UP; breaking out of the switch releases the selection below.
            case 1:
                break;
            case 2:
                if (activePointerIndex >= 0) {
                    // Action 2 is MOVE: deltas update, the item may move, the queued scroll
                    // runnable is replaced by an immediate run, and the list redraws.
                    this.helper.updateDxDy(event, this.helper.selectedFlags, activePointerIndex);
                    this.helper.moveIfNecessary(viewHolder);
                    this.helper.recyclerView.removeCallbacks(this.helper.scrollRunnable);
                    this.helper.scrollRunnable.run();
                    this.helper.recyclerView.invalidate();
                    return;
                }
                return;
            case 3:
                // Action 3 is CANCEL: tracked velocity is discarded before the selection is
                // released.
                if (this.helper.velocityTracker != null) {
                    this.helper.velocityTracker.clear();
                    break;
                }
                break;
            case 4:
            case 5:
            // Other actions keep the current selection.
            default:
                return;
            case 6:
                // Action 6 is ACTION_POINTER_UP. If the active pointer lifted, pointer index 1
                // takes over when index 0 lifted, and index 0 otherwise.
                int actionIndex = event.getActionIndex();
                if (event.getPointerId(actionIndex) == this.helper.activePointerId) {
                    this.helper.activePointerId = event.getPointerId(actionIndex == 0 ? 1 : 0);
                    this.helper.updateDxDy(event, this.helper.selectedFlags, actionIndex);
                    return;
                }
                return;
        }

        this.helper.select(null, 0);
        this.helper.activePointerId = -1;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The selection is dropped only when a child asks the list not to intercept.
        if (!disallowIntercept) {
            return;
        }
        this.helper.select(null, 0);
    }
}
