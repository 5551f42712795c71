/*
 * Passes scroll deltas from the generic event detector to HwRecyclerView.performScroll and returns
 * its boolean result unchanged.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.huawei.uikit.hwunifiedinteract.widget.HwGenericEventDetector.OnScrollListener;

class ScrollListener implements OnScrollListener {
    final HwRecyclerView recyclerView;

    ScrollListener(HwRecyclerView hwRecyclerView) {
        this.recyclerView = hwRecyclerView;
    }

    @Override
    public boolean onScrollBy(float deltaX, float deltaY, @NonNull MotionEvent motionEvent) {
        return this.recyclerView.performScroll(deltaX, deltaY);
    }
}
