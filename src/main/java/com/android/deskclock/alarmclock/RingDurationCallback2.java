/*
 * Turns the index chosen in the ring-duration dialog into a duration, saves it on the alarm,
 * writes the alarm to the database and refreshes the picker; the other callback methods do
 * nothing.
 */
package com.android.deskclock.alarmclock;

import android.util.SparseBooleanArray;

import java.util.List;

class RingDurationCallback2 implements AlarmSetDialogManager.SelectDialogCallBack {
    final AlarmRingDurationPicker owner;

    RingDurationCallback2(AlarmRingDurationPicker alarmRingDurationPicker) {
        this.owner = alarmRingDurationPicker;
    }

    public void confirm(int i) {
        // Indices 0 to 5 map to 1, 5, 10, 15, 20 and 30; index 1 keeps the initial 5, any other
        // index falls back to 1, and index 3, for example, gives 15.
        int i2 = 5;
        switch (i) {
            case 0 :
                i2 = 1;
                break;
            case 1 :
                break;
            case 2 :
                i2 = 10;
                break;
            case 3 :
                i2 = 15;
                break;
            case 4 :
                i2 = 20;
                break;
            case 5 :
                i2 = 30;
                break;
            default :
                i2 = 1;
                break;
        }
        this.owner.alarm.saveRingDuration(i2);
        this.owner.updateRingDuration(i2);
        this.owner.alarm.updateDatabase(this.owner.context);
        this.owner.refreshView();
    }

    public void confirm(String str) {
    }

    public void confirm(String str, List list, int i) {
    }

    public void cancel() {
    }

    public void confirm(SparseBooleanArray sparseBooleanArray) {
    }
}
