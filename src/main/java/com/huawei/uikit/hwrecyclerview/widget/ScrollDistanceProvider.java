/*
 * Gives the rollback detector the list's current vertical scroll offset, read fresh from
 * computeVerticalScrollOffset on every call.
 */
package com.huawei.uikit.hwrecyclerview.widget;

class ScrollDistanceProvider implements HwRollbackRuleDetector.RollBackScrollListener {
    final HwRecyclerView recyclerView;

    ScrollDistanceProvider(HwRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getScrollYDistance() {
        return recyclerView.computeVerticalScrollOffset();
    }
}
