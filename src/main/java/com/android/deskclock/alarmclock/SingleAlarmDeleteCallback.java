/*
 * Confirm callback for deleting the alarm being edited. Confirming reports event 68, deletes
 * alarmId, sends a change notice and closes SetAlarm with RESULT_OK; cancelling leaves the screen
 * as is.
 */
package com.android.deskclock.alarmclock;

import android.app.Activity;

import com.android.deskclock.DeskClockApplication;
import com.android.util.AndroidSystemUtils;
import com.android.util.ConfirmListener;
import com.android.util.Logger;

class SingleAlarmDeleteCallback implements ConfirmListener {
    final SetAlarm setAlarm;

    SingleAlarmDeleteCallback(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
    }

    @Override
    public void confirm() {
        AndroidSystemUtils.reportParam(setAlarm, 68, "");
        Alarms.deleteAlarm(DeskClockApplication.getInstance(), setAlarm.alarmId);
        // An exception from the change notice is only logged, so the screen still closes after the
        // delete.
        try {
            setAlarm.notifyAlarmChanged("singleAlarmDelete");
        } catch (Exception exception) {
            Logger.debug("SetAlarm", "singleAlarmDelete Exception");
        }
        setAlarm.setResult(Activity.RESULT_OK);
        setAlarm.finish();
    }

    @Override
    public void cancel() {
        // do nothing
    }
}
