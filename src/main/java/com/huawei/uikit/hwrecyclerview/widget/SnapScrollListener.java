/*
 * Keeps HwLinearSnapHelper's snap data current during scrolling. Each scroll sets the direction
 * and recomputes the snap target, and a new user drag discards the cached snap distances.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class SnapScrollListener extends RecyclerView.OnScrollListener {
    final HwLinearSnapHelper snapHelper;

    SnapScrollListener(HwLinearSnapHelper snapHelper) {
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            snapHelper.mSnapDistances = null;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The sign of dx + dy picks the direction; a zero sum, as with dx 0 and dy 0, counts as
        // -1.
        snapHelper.mScrollDirection = (dx + dy > 0) ? 1
        : -1;
        snapHelper.updateSnapTarget();
    }
}
