/*
 * Makes accessibility services report the decorated view as a Button by overriding the class name
 * in its node info; the activity passed to the constructor is not kept.
 */
package com.android.deskclock.timer;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

class ButtonAccessibilityDelegate extends View.AccessibilityDelegate {
    ButtonAccessibilityDelegate(TimerAlertActivity timerAlertActivity) {
    }

    @Override // android.view.View.AccessibilityDelegate
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        if (accessibilityNodeInfo != null) {
            accessibilityNodeInfo.setClassName(Button.class.getName());
        }
    }
}
