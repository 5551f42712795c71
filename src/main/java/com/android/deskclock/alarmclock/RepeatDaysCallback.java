/*
 * Dialog callback for repeat days: the list and boolean-array confirms apply the choice to
 * SetAlarm through applyRepeat and mark the dialog manager dirty; the position and single-string
 * confirms and cancel do nothing.
 */
package com.android.deskclock.alarmclock;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

class RepeatDaysCallback implements AlarmSetDialogManager.SelectDialogCallBack {
    final SetAlarm setAlarm;

    @Override
    public void confirm(int position) {
    }

    @Override
    public void confirm(String repeatType) {
    }

    RepeatDaysCallback(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
    }

    @Override
    public void confirm(String type, List repeatDays, int flag) {
        SetAlarm.applyRepeat(this.setAlarm, type, repeatDays, flag);
        if (this.setAlarm.dialogManager != null) {
            this.setAlarm.dialogManager.setDirty(true);
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void confirm(SparseBooleanArray deleteArray) {
        String msg;
        int size = deleteArray.size();
        ArrayList<Integer> deleteDays = new ArrayList(size);
        // Checks keys 0 to size minus 1 and keeps those set to true, e.g. keys 0 and 2 true with 1
        // false give days [0, 2].
        for (int i = 0; i < size; i++) {
            if (deleteArray.get(i)) {
                deleteDays.add(Integer.valueOf(i));
            }
        }
        // The type string and the applyRepeat call both use repeat flag 3 here.
        msg = AlarmSetDialogManager.getRepeatTypeAll(this.setAlarm, 3);
        SetAlarm.applyRepeat(this.setAlarm, msg, deleteDays, 3);
        if (this.setAlarm.dialogManager != null) {
            this.setAlarm.dialogManager.setDirty(true);
        }
    }
}
