/*
 * Text watcher for the alarm-name field of SetAlarm; all its work is in afterTextChanged, which
 * reaches the activity's inputView and dialog through a weak reference.
 */
package com.android.deskclock.alarmclock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.deskclock.AlarmScheduler;
import com.android.deskclock.DeskClockApplication;
import com.android.util.Logger;
import com.huawei.deskclock.R;

import java.lang.ref.WeakReference;

/**
 * Watches the alarm-name input. It warns once the text reaches 200 characters and enables the
 * dialog's positive button only when the text is non-empty.
 */
class InputLengthWatcher implements TextWatcher {
    /**
     * Weak, so a pending watcher does not keep a closed SetAlarm alive; afterTextChanged does
     * nothing once the reference is cleared.
     */
    WeakReference<SetAlarm> alarmRef;
    /**
     * Fetched once at construction; when it is null, the input restart is skipped but the toast
     * still shows.
     */
    private InputMethodManager inputMethodManager;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    InputLengthWatcher(SetAlarm alarm) {
        this.alarmRef = new WeakReference(alarm);
        this.inputMethodManager = alarm.getSystemService(InputMethodManager.class);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Logger.debug("SetAlarm", "afterTextChanged");
        SetAlarm setAlarm = this.alarmRef.get();
        if (setAlarm != null) {
            // At 200 or more characters every further edit shows the toast again and restarts
            // input on inputView.
            if (editable.length() >= 200) {
                AlarmScheduler.showToast(DeskClockApplication.getInstance(), R.string.strlenght_full_Toast, Toast.LENGTH_SHORT);
                if (this.inputMethodManager != null) {
                    this.inputMethodManager.restartInput(setAlarm.inputView);
                }
            }
            // Empty text disables the positive button, so an empty name cannot be confirmed.
            if (setAlarm.dialog instanceof AlertDialog) {
                if (editable.length() == 0) {
                    ((AlertDialog) setAlarm.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    ((AlertDialog) setAlarm.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
            }
        }
    }
}
