/*
 * Runnable that closes the held SwipeLayout, passing false to close, so the close can be posted to
 * run later.
 */
package com.android.deskclock.alarmclock;

import huawei.android.widget.SwipeLayout;

public final class SwipeCloseTask implements Runnable {
    public final SwipeLayout swipeLayout;

    public SwipeCloseTask(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public final void run() {
        this.swipeLayout.close(false);
    }
}
