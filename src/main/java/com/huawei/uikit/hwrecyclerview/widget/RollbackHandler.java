/*
 * Clears a HwRollbackRuleDetector's rollbackCount in response to posted messages. It runs on the
 * looper of the thread that created it, and any other what value is ignored.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.os.Handler;
import android.os.Message;

class RollbackHandler extends Handler {
    final HwRollbackRuleDetector detector;

    RollbackHandler(HwRollbackRuleDetector detector) {
        this.detector = detector;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 resets the rollback count.
        if (msg.what == 1) {
            detector.rollbackCount = 0;
        }
    }
}
