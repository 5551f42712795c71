/*
 * Makes one deferred onMove call on the touch helper's callback. The call is skipped when
 * fromPosition is negative, such as RecyclerView.NO_POSITION.
 */
package com.huawei.uikit.hwrecyclerview.widget;

class ItemMoveRunnable implements Runnable {
    final int fromPosition;
    final int toPosition;
    final HwItemTouchHelperEx helper;

    ItemMoveRunnable(HwItemTouchHelperEx touchHelper, int from, int to) {
        this.helper = touchHelper;
        this.fromPosition = from;
        this.toPosition = to;
    }

    @Override
    public void run() {
        if (fromPosition >= 0) {
            helper.callback.onMove(helper.recyclerView, fromPosition, toPosition);
        }
    }
}
