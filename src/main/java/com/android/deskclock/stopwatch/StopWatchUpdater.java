/*
 * A Runnable that ticks a StopWatchPage. It computes the elapsed total and lap times, pushes them
 * to the dial and the text views, updates the accessibility text, and reposts itself on the dial
 * every 38 ms. Ticking stops at the time limit or when the page has no dial.
 */
package com.android.deskclock.stopwatch;

import android.os.SystemClock;

import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;

class StopWatchUpdater implements Runnable {

    final StopWatchPage page;

    StopWatchUpdater(StopWatchPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        final boolean debug = AppUtils.debug;
        final long timeInMillis = SystemClock.elapsedRealtime();

        // 更新总计时间与分段时间 计时完毕
        long currentTotalTime = page.totalOffset + (timeInMillis - page.totalStart);
        long currentIntervalTime = page.intervalOffset + (timeInMillis - page.intervalStart);

        // The limit is 359,999,999 ms, one millisecond short of 100 hours. Reaching it sends
        // message 1 and returns without reposting; if timeoutHandler is null, the check is
        // skipped.
        if (currentTotalTime >= (100 * 60 * 60 * 1000 - 1) && page.timeoutHandler != null) {
            page.timeoutHandler.sendEmptyMessage(1);
            return;
        }

        if (page.watch != null) {
            page.watch.setTotalTime(currentTotalTime);
            page.watch.setIntervalTime(currentIntervalTime);

            String currentTotalText = TimeFormatter.formatTime(currentTotalTime, false);
            String currentIntervalText = TimeFormatter.formatTime(currentIntervalTime, false);
            if (page.totalText != null) {
                page.totalText.setText(currentTotalText);
            }
            if (page.intervalText != null) {
                page.intervalText.setText(currentIntervalText);
            }

            final String contDesc = page.getString(R.string.total_duration)
                    + page.getSpokenTime(currentTotalText)
                    + ","
                    + page.getString(R.string.interval) + page.getSpokenTime(currentIntervalText);


            //适配Talkback朗读，不需要每次更新计时都播报
            final long nowTime = System.currentTimeMillis();
            // While focused, the text is announced at most once every 5 s by the wall clock. While
            // unfocused, only the description is updated and lastAnnounceTime is set to zero, so
            // the next focused tick announces at once.
            if (page.accessibilityView != null) {
                final boolean isAccessibilityFocused = page.accessibilityView.isAccessibilityFocused();
                if (isAccessibilityFocused && (nowTime - page.lastAnnounceTime) >= 5 * 1000) {
                    page.accessibilityView.announceForAccessibility(contDesc);
                    page.lastAnnounceTime = nowTime;
                } else if (isAccessibilityFocused) {
                    Logger.info("StopWatchPage", "no update.");
                } else {
                    page.accessibilityView.setContentDescription(contDesc);
                    page.lastAnnounceTime = 0L;
                }
            }
            // This is the only repost, so when page.watch is null the ticking stops.
            page.watch.postDelayed(page.updateRunnable, 38);
        }
    }

}
