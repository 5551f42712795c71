/*
 * Accessibility delegate that, when the host gains accessibility focus, sets the stored view's
 * content description to the current time and records the focus moment on the fragment. While the
 * fragment's accessibilityVisible flag is still false, every event also asks its refreshHandler to
 * refresh.
 */
package com.android.deskclock.worldclock;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.android.util.TimeFormatter;

import java.util.Calendar;

class TimeAnnouncementDelegate extends View.AccessibilityDelegate {

    final WorldClockFragment owner;
    final View view;

    TimeAnnouncementDelegate(WorldClockFragment fragment, View dateView) {
        owner = fragment;
        view = dateView;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        if (event != null && host != null) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                String time = TimeFormatter.getTimeDescription(owner.getContext(), Calendar.getInstance());
                view.setContentDescription(time);
                owner.lastFocusTime = System.currentTimeMillis();
            }
            if (!owner.accessibilityVisible) {
                owner.refreshHandler.refresh();
            }
            return super.dispatchPopulateAccessibilityEvent(host, event);
        }
        // A null host or event returns false without reaching the superclass.
        return false;
    }
}
