package com.android.deskclock.alarmclock;

import com.huawei.uikit.hwtimepicker.widget.HwTimePicker;

import java.util.Calendar;

/**
 * Receives the time picked in the editor's CalendarPreference.
 */
public interface AlarmCallback {
    void onTimePicked(HwTimePicker timePicker, Calendar calendar, String action);
}
