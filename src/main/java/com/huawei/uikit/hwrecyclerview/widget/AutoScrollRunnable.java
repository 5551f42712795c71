/*
 * Scrolls the list vertically by a fixed distance with one linear smooth scroll per animation
 * frame, reposting itself after each step.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.animation.LinearInterpolator;

class AutoScrollRunnable implements Runnable {

    final HwRecyclerView recyclerView;
    private int scrollDistance;

    AutoScrollRunnable(HwRecyclerView recyclerView, EaseOutQuintInterpolator easeOutQuintInterpolator) {
        this.recyclerView = recyclerView;
    }

    protected void startAutoScroll(int scrollDistance) {
        // Removing any queued copy first keeps a single loop running when the distance changes.
        this.recyclerView.removeCallbacks(this);
        this.scrollDistance = scrollDistance;
        this.recyclerView.postOnAnimation(this);
    }

    @Override
    public void run() {
        this.recyclerView.smoothScrollBy(0, scrollDistance, new LinearInterpolator());
        // The loop only stops when the recycler view's callbacks for this runnable are removed.
        this.recyclerView.postOnAnimation(this);
    }
}
