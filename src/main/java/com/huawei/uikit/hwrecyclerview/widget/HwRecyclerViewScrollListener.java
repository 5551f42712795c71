/*
 * Tracks scrolling of an HwRecyclerView. onScrolled stores the last per-frame deltas and adds each
 * dy to the view's running vertical total. When a settling scroll turns idle, it starts the view's
 * own fling from those last deltas. It skips the fling if an animator is running, scrolling on the
 * layout's axis is not allowed, there is no OverScroller, or fling is disabled.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.util.Log;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

class HwRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The deltas from the latest onScrolled call; they are the input to startFling when the scroll
     * settles.
     */
    private int lastDx = 0;
    private int lastDy = 0;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    final HwRecyclerView recyclerView;

    HwRecyclerViewScrollListener(HwRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
        // A list that cannot scroll further up is at the top, so the summed total is set back to 0
        // there.
        if (!this.recyclerView.canScrollVertically(-1)) {
            this.recyclerView.totalScrollY = 0;
        }
        int oldState = scrollState;
        scrollState = newState;
        // Only a SETTLING to IDLE change triggers the fling; a drag that ends in IDLE without
        // settling never does.
        if (oldState == RecyclerView.SCROLL_STATE_SETTLING && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (this.recyclerView.animator != null && this.recyclerView.animator.isRunning()) {
                return;
            }

            LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager == null) {
                Log.e("HwRecyclerView", "onScrollStateChanged: call getLayoutManager failed");
                return;
            }

            if (layoutManager.canScrollVertically() && !this.recyclerView.isVerticalScrollAllowed()) {
                return;
            }
            if (layoutManager.canScrollHorizontally() && !this.recyclerView.isHorizontalScrollAllowed()) {
                return;
            }

            OverScroller overScroller = this.recyclerView.getOverScroller();
            if (overScroller == null) {
                return;
            }
            if (!this.recyclerView.isFlingDisabled) {
                HwRecyclerView.startFling(this.recyclerView, overScroller, lastDx, lastDy, 0L);
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        lastDx = dx;
        lastDy = dy;
        // The running total sums every dy, for example 30 then -10 gives 20.
        recyclerView.totalScrollY = recyclerView.totalScrollY + dy;
        recyclerView.onScrollChanged();
    }
}
