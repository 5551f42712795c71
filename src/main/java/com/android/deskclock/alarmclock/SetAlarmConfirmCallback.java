/*
 * Answers a confirm prompt in SetAlarm. Confirming reports event 19 and the repeat type, clears
 * focus and saves the alarm. Cancelling restores the original alarm, leaves edit mode and closes
 * with RESULT_CANCELED.
 */
package com.android.deskclock.alarmclock;

import android.app.Activity;

import com.android.util.AndroidSystemUtils;
import com.android.util.ConfirmListener;

class SetAlarmConfirmCallback implements ConfirmListener {
    final SetAlarm setAlarm;

    SetAlarmConfirmCallback(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
    }

    @Override
    public void confirm() {
        AndroidSystemUtils.reportParam(setAlarm, 19, "");
        if (setAlarm.repeatSetting != null) {
            AndroidSystemUtils.reportIntParam(setAlarm, 22, "REPEAT",
                setAlarm.repeatSetting.queryDaysOfWeekType());
        }
        // Focus is cleared from the label field, or through editHelper when there is no label
        // view, before saving.
        if (setAlarm.labelView != null) {
            setAlarm.labelView.clearFocus();
        } else {
            setAlarm.editHelper.clearFocus();
        }
        SetAlarm.saveAlarm(setAlarm);
    }

    @Override
    public void cancel() {
        setAlarm.editHelper.restoreState(setAlarm.getApplicationContext(), SetAlarm.sOriginalAlarm,
                setAlarm.alarmId, false);
        setAlarm.setEditMode(false);
        setAlarm.setResult(Activity.RESULT_CANCELED);
        setAlarm.finish();
    }
}
