/*
 * Accessibility delegate that, after the default node setup, adds a long-click action described by
 * the stored label and reports the view to accessibility services as a Button.
 */
package com.android.util;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

class ButtonAccessibilityDelegate extends View.AccessibilityDelegate {
    final String label;

    ButtonAccessibilityDelegate(String label) {
        this.label = label;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view,
                                                  AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // Guards against a null node so that neither addAction nor setClassName is called on it.
        if (accessibilityNodeInfo == null) {
            return;
        }

        accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_LONG_CLICK, label));

        accessibilityNodeInfo.setClassName(Button.class.getName());
    }

}
