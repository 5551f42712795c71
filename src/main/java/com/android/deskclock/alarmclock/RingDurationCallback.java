/*
 * Dialog callback for ring duration: the position confirm maps the chosen list position to a
 * duration, saves it when a store exists, keeps it on SetAlarm and refreshes the view; the other
 * callbacks do nothing.
 */
package com.android.deskclock.alarmclock;

import android.util.SparseBooleanArray;

import java.util.List;

class RingDurationCallback implements AlarmSetDialogManager.SelectDialogCallBack {
    final SetAlarm setAlarm;

    RingDurationCallback(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
    }

    @Override
    public void confirm(int position) {
        int duration;
        // Positions 1 to 5 map to 5, 10, 15, 20 and 30; position 0 and any out-of-range value fall
        // back to 1.
        switch (position) {
            case 1:
                duration = 5;
                break;
            case 2:
                duration = 10;
                break;
            case 3:
                duration = 15;
                break;
            case 4:
                duration = 20;
                break;
            case 5:
                duration = 30;
                break;
            default:
                duration = 1;
                break;
        }
        // Without a store the value is still kept and shown, just not saved.
        if (this.setAlarm.ringDurationStore != null) {
            this.setAlarm.ringDurationStore.saveRingDuration(duration);
        }
        this.setAlarm.ringDuration = duration;
        this.setAlarm.updateRingDurationView(duration);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void confirm(String value) {
    }

    @Override
    public void confirm(SparseBooleanArray value) {
    }

    @Override
    public void confirm(String type, List daysArray, int value) {
    }
}
