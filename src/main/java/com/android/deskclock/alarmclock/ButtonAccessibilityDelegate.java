/*
 * Makes accessibility services report the host view as a Button by overriding the class name in
 * its node info; the activity passed in is not kept.
 */
package com.android.deskclock.alarmclock;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

class ButtonAccessibilityDelegate extends View.AccessibilityDelegate {
    ButtonAccessibilityDelegate(LockAlarmFullActivity activity) {
        // do nothing
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (info != null) {
            info.setClassName(Button.class.getName());
        }
    }
}
