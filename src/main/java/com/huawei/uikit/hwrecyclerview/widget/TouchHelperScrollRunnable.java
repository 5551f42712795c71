/*
 * While a view holder is selected and the helper needs to scroll, it moves the selected item and
 * reposts itself for the next animation frame.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import androidx.core.view.ViewCompat;

class TouchHelperScrollRunnable implements Runnable {
    final HwItemTouchHelperEx touchHelper;

    TouchHelperScrollRunnable(HwItemTouchHelperEx touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public void run() {
        if (touchHelper.selectedViewHolder != null && touchHelper.isScrollNeeded()) {
            if (touchHelper.selectedViewHolder != null) {
                touchHelper.moveSelected(touchHelper.selectedViewHolder);
            }
            // Any queued pendingRunnable is removed before this runnable reposts itself.
            touchHelper.recyclerView.removeCallbacks(touchHelper.pendingRunnable);
            ViewCompat.postOnAnimation(touchHelper.recyclerView, this);
        }
    }
}
