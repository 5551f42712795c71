/*
 * Refreshes the spoken description of the owning activity's text view each time the host gains
 * accessibility focus. The current text goes through the activity's formatAccessibilityText, the
 * result becomes the content description, and the focus time is stored in the activity. Every
 * event with a non-null event and host then goes through the default dispatch.
 */
package com.android.deskclock.timer;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * {@link View.AccessibilityDelegate} that refreshes the content description of
 * {@link TimerAlertActivity#accessibilityTextView} when it gains accessibility focus.
 */
class AlertAccessibilityDelegate extends View.AccessibilityDelegate {
    final TimerAlertActivity activity;

    AlertAccessibilityDelegate(TimerAlertActivity owner) {
        this.activity = owner;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        if (event != null && host != null) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED && activity.accessibilityTextView != null) {
                String currentText = activity.accessibilityTextView.getText().toString();
                String description = activity.formatAccessibilityText(currentText);
                activity.accessibilityTextView.setContentDescription(description);
                // Record when the focus event happened
                activity.lastAccessibilityEventTime = System.currentTimeMillis();
            }
            return super.dispatchPopulateAccessibilityEvent(host, event);
        }
        // A null event or host is not dispatched at all.
        return false;
    }
}
