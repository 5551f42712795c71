/*
 * Runs the recycler view's pending pre-draw work on the first pre-draw pass that finds the flag
 * set and at least one child, then clears the flag.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final HwRecyclerView recyclerView;

    PreDrawListener(HwRecyclerView hwRecyclerView) {
        this.recyclerView = hwRecyclerView;
    }

    @Override
    public boolean onPreDraw() {
        if (this.recyclerView.isPreDrawPending && this.recyclerView.getChildCount() > 0) {
            this.recyclerView.handlePreDraw();
            this.recyclerView.isPreDrawPending = false;
        }
        // Returning true lets every frame proceed.
        return true;
    }
}
