/*
 * Forwards time changes from an HwTimePicker to CalendarPreference.onPickerTimeChanged, passing
 * the picker and the calendar but null in place of the picker's string argument.
 */
package com.android.deskclock.alarmclock;

import com.huawei.uikit.hwtimepicker.widget.HwTimePicker;

import java.util.GregorianCalendar;

public final class CalendarTimeChangedListener implements HwTimePicker.OnTimeChangedListener {
    public final CalendarPreference preference;

    public CalendarTimeChangedListener(CalendarPreference calendarPreference) {
        this.preference = calendarPreference;
    }

    @Override
    public final void onTimeChanged(HwTimePicker hwTimePicker, GregorianCalendar gregorianCalendar,
        String str) {
        preference.onPickerTimeChanged(hwTimePicker, gregorianCalendar, null);
    }
}
