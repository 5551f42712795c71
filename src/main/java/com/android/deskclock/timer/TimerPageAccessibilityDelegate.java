/*
 * When the watched view gains accessibility focus, rebuilds the description view's content
 * description from the page's current display time and stamps the page's lastAccessibilityTime.
 * Every non-null event is then dispatched normally.
 */
package com.android.deskclock.timer;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.android.util.AppUtils;

class TimerPageAccessibilityDelegate extends View.AccessibilityDelegate {
    final View descriptionView;
    final TimerPage timerPage;

    TimerPageAccessibilityDelegate(TimerPage timerPage, View descriptionView) {
        this.timerPage = timerPage;
        this.descriptionView = descriptionView;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // A null event or view returns false without calling the superclass, so no event text is
        // populated.
        if (accessibilityEvent == null || view == null) {
            return false;
        }
        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED && descriptionView != null) {
            String description = AppUtils.formatContentDescription(timerPage.displayTime, timerPage.getContext());
            descriptionView.setContentDescription(description);
            // Stored as wall-clock milliseconds, not elapsedRealtime.
            timerPage.lastAccessibilityTime = System.currentTimeMillis();
        }
        return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }
}
