/*
 * Routes clicks in SetAlarm: the android icon1 and icon2 views act as cancel and OK, and the
 * delete_alarm view opens the delete dialog; any other view is only logged.
 */
package com.android.deskclock.alarmclock;

import android.app.Activity;
import android.view.View;

import com.android.util.AndroidSystemUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;

class SetAlarmClickListener implements View.OnClickListener {
    final SetAlarm setAlarm;

    SetAlarmClickListener(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
    }

    @Override
    public void onClick(View view) {
        // Both ids are looked up by name in the android package on every click; a name that isn't
        // found yields 0.
        int cancelId = setAlarm.getResources().getIdentifier("icon1", "id", "android");
        int okId = setAlarm.getResources().getIdentifier("icon2", "id", "android");
        if (view.getId() == cancelId) {
            Logger.debug("SetAlarm", "mOnClickListener click cancel");
            AndroidSystemUtils.reportParam(setAlarm, 20, "");
            // With unsaved changes, a discard dialog asks first. Otherwise the original alarm is
            // restored, edit mode ends, and the screen closes with RESULT_CANCELED.
            if (setAlarm.isModified) {
                setAlarm.showDiscardDialog();
            } else {
                setAlarm.editHelper.restoreState(setAlarm, SetAlarm.sOriginalAlarm, setAlarm.alarmId, false);
                setAlarm.setEditMode(false);
                setAlarm.setResult(Activity.RESULT_CANCELED);
                setAlarm.finish();
            }
        } else if (view.getId() == okId) {
            // Settings are reported before the alarm is saved.
            SetAlarm.reportSettings(setAlarm);
            SetAlarm.saveAlarm(setAlarm);
        } else if (view.getId() == R.id.delete_alarm) {
            setAlarm.showDeleteDialog();
        } else {
            Logger.warn("SetAlarm", "mOnClickListener onClick in other case");
        }
    }
}
