/*
 * Sets the owning screen's isNeedshowClockPanel once the host's accessibility node, after the
 * default setup has run, reports itself as visible to the user.
 */
package com.android.deskclock.alarmclock;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

class AlarmClock$2 extends View.AccessibilityDelegate {
    final /* synthetic */ AlarmClock this$0;

    AlarmClock$2(AlarmClock this$0) {
        this.this$0 = this$0;
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (host != null && info != null && info.isVisibleToUser()) {
            this.this$0.isNeedshowClockPanel = true;
        }
    }
}
