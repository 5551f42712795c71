/*
 * Prepares the list and smooth-scrolls it to position 0. It posts the rollback detector's
 * scroll-used event only while the list's scrollUsedEventPosted flag is still unset, then sets the
 * flag.
 */
package com.huawei.uikit.hwrecyclerview.widget;

class ScrollToTopRunnable implements Runnable
{
    final HwRecyclerView recyclerView;
    
    ScrollToTopRunnable(final HwRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    
    @Override
    public void run() {
        this.recyclerView.prepareScrollToTop();
        this.recyclerView.smoothScrollToPosition(0);
        if (!this.recyclerView.scrollUsedEventPosted) {
            this.recyclerView.mRollbackRuleDetectorProxy.postScrollUsedEvent();
            this.recyclerView.scrollUsedEventPosted = true;
        }
    }
}
