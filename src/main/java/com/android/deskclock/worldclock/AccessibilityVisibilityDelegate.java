/*
 * Accessibility delegate that, after the normal node setup, sets the owner fragment's
 * accessibilityVisible flag once the host's node info reports the view as visible to the user; the
 * flag is set only to true here and never cleared.
 */
package com.android.deskclock.worldclock;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityVisibilityDelegate extends View.AccessibilityDelegate {
    final WorldClockFragment owner;
    AccessibilityVisibilityDelegate(WorldClockFragment o) {
        owner = o;
    }
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        if (host != null && info != null) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            if (info.isVisibleToUser()) {
                owner.accessibilityVisible = true;
            }
        }
    }
}
