/*
 * On message 1, drops any further message-1 entries still queued on the view's refreshHandler,
 * then invalidates the view once. A burst of refresh requests therefore leads to a single redraw,
 * and all other message codes are ignored.
 */
package com.android.deskclock.alarmclock;

import android.os.Handler;
import android.os.Message;

class CoverTextViewHandler extends Handler {
    final CoverTextView view;

    CoverTextViewHandler(CoverTextView coverTextView) {
        this.view = coverTextView;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            if (this.view.refreshHandler.hasMessages(1)) {
                this.view.refreshHandler.removeMessages(1);
            }
            this.view.invalidate();
        }
    }
}
