/*
 * An accessibility delegate. For one event type, it refreshes the header view's spoken description
 * with the current time and records mLastTime before the default dispatch runs.
 */
package com.android.deskclock.alarmclock;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.android.util.TimeFormatter;

import java.util.Calendar;

class AlarmClock$3 extends View.AccessibilityDelegate {
    final /* synthetic */ AlarmClock this$0;
    final /* synthetic */ View val$headView;

    AlarmClock$3(AlarmClock this$0, View view) {
        this.this$0 = this$0;
        this.val$headView = view;
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        if (event == null || host == null) {
            return false;
        }
        if (event.getEventType() == 32768) {
            this.val$headView.setContentDescription(TimeFormatter.getTimeDescription(this.this$0.getContext(), Calendar.getInstance()));
            this.this$0.mLastTime = System.currentTimeMillis();
            // The panel is expanded only while isNeedshowClockPanel is false, and AlarmClock$2
            // sets that flag once its host's node is visible.
            if (!this.this$0.isNeedshowClockPanel) {
                this.this$0.mClockMoveAnimator.expandPanel();
            }
        }
        return super.dispatchPopulateAccessibilityEvent(host, event);
    }
}
