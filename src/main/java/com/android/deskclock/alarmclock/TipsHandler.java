/*
 * Runs on the given looper and handles message 4660 from HiVoiceTipsReceiver: it copies the text
 * array and the visible flag into LockAlarmFullActivity, then shows or hides the voice-tip area.
 */
package com.android.deskclock.alarmclock;

import android.os.BadParcelableException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.android.util.Logger;

import outline.text.log.helper.LogText;

class TipsHandler extends Handler {
    final LockAlarmFullActivity activity;

    TipsHandler(LockAlarmFullActivity lockAlarmFullActivity, Looper myLooper) {
        super(myLooper);
        this.activity = lockAlarmFullActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null message is ignored without calling the base handler.
        if (msg == null) {
            return;
        }
        LogText.appendNumberAndLog(LogText.builder("mTipsHandler->handleMessage : "), msg.what, "LockAlarmFullActivity");
        // Other message codes go straight to the base handler.
        if (msg.what == 4660) {
            if (msg.getData() == null) {
                Logger.debug("LockAlarmFullActivity", "process, bundle is null!");
                return;
            }
            try {
                this.activity.text = msg.getData().getStringArray("text");
                this.activity.visible = msg.getData().getBoolean("visible");
                // With visible off or with null or empty text, the layout is only made invisible.
                // initView runs only when there is at least one line.
                if (!this.activity.visible || this.activity.text == null || this.activity.text.length == 0) {
                    if (this.activity.mHivoiceLayout != null) {
                        this.activity.mHivoiceLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Logger.debug("LockAlarmFullActivity", "mTipsHandler start");
                    this.activity.initView();
                }
            } catch (BadParcelableException e) {
                Logger.debug("LockAlarmFullActivity", "BadParcelableException!");
            } catch (Exception e2) {
                Logger.debug("LockAlarmFullActivity", "Exception!");
            }
        }
        super.handleMessage(msg);
    }
}
