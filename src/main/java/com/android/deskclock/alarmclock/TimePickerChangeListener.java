/*
 * Forwards HwTimePicker time changes to SetAlarm.handleTimeChanged with the picker and calendar;
 * the string argument is dropped, and null is passed in its place.
 */
package com.android.deskclock.alarmclock;

import com.huawei.uikit.hwtimepicker.widget.HwTimePicker;

import java.util.GregorianCalendar;

public final class TimePickerChangeListener implements HwTimePicker.OnTimeChangedListener {
    public final SetAlarm setAlarm;

    @Override // com.huawei.uikit.hwtimepicker.widget.HwTimePicker.OnTimeChangedListener
    public void onTimeChanged(HwTimePicker hwTimePicker, GregorianCalendar gregorianCalendar, String str) {
        this.setAlarm.handleTimeChanged(hwTimePicker, gregorianCalendar, null);
    }

    public TimePickerChangeListener(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
    }
}
