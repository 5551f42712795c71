/*
 * Runs later with the stopwatch state captured when it was created. It shows the "not zeroing"
 * toast only if the page's current state differs from that captured one and the page is still
 * added to its activity.
 */
package com.android.deskclock.stopwatch;

import com.android.util.AppUtils;
import com.huawei.deskclock.R;

class NotZeroingToastRunnable implements Runnable {
    final StopWatchPage fragment;
    final String state;

    NotZeroingToastRunnable(StopWatchPage fragment, String state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        if (!this.state.equals(fragment.currentState) && fragment.isAdded()) {
            AppUtils.showToast(fragment.getContext(),
                    fragment.getString(R.string.stopwatch_not_zeroing));
        }
    }
}
