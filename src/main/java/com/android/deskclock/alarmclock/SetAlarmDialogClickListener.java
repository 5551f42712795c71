/*
 * Reports event 28 through AndroidSystemUtils, with SetAlarm as the context, for any button of the
 * dialog; requireNonNull throws if the listener was built with a null SetAlarm.
 */
package com.android.deskclock.alarmclock;

import android.content.DialogInterface;

import com.android.util.AndroidSystemUtils;

import java.util.Objects;

public final class SetAlarmDialogClickListener implements DialogInterface.OnClickListener {
    public final SetAlarm setAlarm;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SetAlarm setAlarm = this.setAlarm;
        Objects.requireNonNull(setAlarm);
        AndroidSystemUtils.reportParam(setAlarm, 28, "");
    }

    public SetAlarmDialogClickListener(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
    }
}
