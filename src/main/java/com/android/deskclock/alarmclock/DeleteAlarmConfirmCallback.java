/*
 * Confirm callback whose confirm calls DeleteAlarmActivity.handleDeleteAllEvent for the stored
 * activity; cancel does nothing.
 */
package com.android.deskclock.alarmclock;

import com.android.util.ConfirmListener;

class DeleteAlarmConfirmCallback implements ConfirmListener {
    final DeleteAlarmActivity activity;

    DeleteAlarmConfirmCallback(DeleteAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        DeleteAlarmActivity.handleDeleteAllEvent(activity);
    }

    @Override
    public void cancel() {
        // do nothing
    }
}
