/*
 * Posted work that asks the stored RecyclerView for a new layout pass when it runs.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import androidx.recyclerview.widget.RecyclerView;

class RequestLayoutRunnable implements Runnable {
    final RecyclerView recyclerView;

    RequestLayoutRunnable(HwScaleLayoutCallback hwScaleLayoutCallback, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        recyclerView.requestLayout();
    }
}
