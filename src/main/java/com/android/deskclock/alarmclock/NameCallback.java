/*
 * Dialog callback for the alarm name: only the single-string confirm acts, storing the name as
 * both pendingName and alarmName and, when a dialog manager exists, showing it there; the other
 * confirm variants and cancel do nothing.
 */
package com.android.deskclock.alarmclock;

import android.util.SparseBooleanArray;

import java.util.List;

class NameCallback implements AlarmSetDialogManager.SelectDialogCallBack {
    final SetAlarm setAlarm;

    @Override
    public void confirm(int position) {
    }

    @Override
    public void confirm(SparseBooleanArray value) {
    }

    @Override
    public void confirm(String type, List daysArray, int value) {
    }

    NameCallback(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
    }

    @Override
    public void confirm(String name) {
        this.setAlarm.pendingName = name;
        this.setAlarm.alarmName = name;
        if (this.setAlarm.dialogManager != null && this.setAlarm.alarmName != null) {
            this.setAlarm.dialogManager.setName(this.setAlarm.alarmName);
        }
    }

    @Override
    public void cancel() {
    }
}
