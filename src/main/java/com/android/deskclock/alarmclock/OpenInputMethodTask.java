/*
 * Timer task that shows the soft keyboard for SetAlarm's inputView when it fires; it holds
 * SetAlarm weakly, so a pending task does not keep the activity alive, and it does nothing once
 * the activity is gone.
 */
package com.android.deskclock.alarmclock;

import android.view.inputmethod.InputMethodManager;

import com.android.util.Logger;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

class OpenInputMethodTask extends TimerTask {
    WeakReference<SetAlarm> alarmRef;

    OpenInputMethodTask(SetAlarm alarm) {
        this.alarmRef = new WeakReference(alarm);
    }

    @Override
    public void run() {
        SetAlarm setAlarm = this.alarmRef.get();
        if (setAlarm != null) {
            InputMethodManager imm = setAlarm.getSystemService(InputMethodManager.class);
            // Without an InputMethodManager the keyboard cannot be shown, so the task logs and
            // stops.
            if (imm == null) {
                Logger.error("SetAlarm", "get InputMethodManager fail");
                return;
            }
            imm.showSoftInput(setAlarm.inputView, 0);
            Logger.info("AlarmSetDialogManager", "openInputMethod->run : open input method");
        }
    }
}
