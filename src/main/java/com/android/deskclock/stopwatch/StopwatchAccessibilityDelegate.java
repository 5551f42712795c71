/*
 * Rebuilds the spoken description of the page's total-time layout whenever an event of type view
 * accessibility focused reaches this delegate. It uses the texts currently shown on the page and
 * then records the time in the page's lastAccessibilityTime.
 */
package com.android.deskclock.stopwatch;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import compat.text.outline.util.StringOutline;

import com.huawei.deskclock.R;

/**
 * Provides dynamic content descriptions for total and interval times.
 */
class StopwatchAccessibilityDelegate extends View.AccessibilityDelegate {
    final StopWatchPage fragment;

    StopwatchAccessibilityDelegate(StopWatchPage fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // A null host or event returns false without calling the superclass, so nothing is
        // dispatched.
        if (event == null || host == null) {
            return false;
        }

        // Other event types, or a page whose total-time views are not set yet, skip the rebuild
        // and go straight to the default handling.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                && fragment.totalTimeText != null && fragment.totalTimeLayout != null) {

            final String totalTime = fragment.totalTimeText.getText().toString();
            // Create a new message containing the total time
            String description = fragment.getString(R.string.total_duration) + fragment.toAccessibleTime(totalTime);
            // Only INVISIBLE excludes the interval, so an interval view that is VISIBLE or GONE is
            // still read out, joined to the total by a comma.
            if (fragment.intervalTimeText != null && fragment.intervalTimeText.getVisibility()
                    != View.INVISIBLE) {
                final String intervalTime = fragment.intervalTimeText.getText().toString();
                description = StringOutline.concatBuilder(description, ",")
                        .append(fragment.getString(R.string.interval))
                        .append(fragment.toAccessibleTime(intervalTime))
                        .toString();
            }
            fragment.totalTimeLayout.setContentDescription(description);
            fragment.lastAccessibilityTime = System.currentTimeMillis();
        }

        return super.dispatchPopulateAccessibilityEvent(host, event);
    }
}
