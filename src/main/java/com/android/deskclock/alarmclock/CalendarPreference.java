package com.android.deskclock.alarmclock;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.uikit.hwtimepicker.widget.HwTimePicker;

import java.util.GregorianCalendar;

/**
 * A preference row holding the alarm's time picker, for layouts that keep the picker inside the
 * list. It shows the time of the alarm being edited and reports picks to its AlarmCallback.
 */
public class CalendarPreference extends Preference {
    private AlarmCallback callback;
    private HwTimePicker timePicker;

    public CalendarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectable(false);
    }

    public void setTimeChangedListener(AlarmCallback callback) {
        this.callback = callback;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        timePicker = new HwTimePicker(getContext());
        refresh();
        timePicker.setOnTimeChangedListener(new CalendarTimeChangedListener(this));
        return timePicker;
    }

    void onPickerTimeChanged(HwTimePicker picker, GregorianCalendar calendar, String time) {
        if (callback != null) {
            callback.onTimePicked(picker, calendar, time);
        }
    }

    public void onFragmentStart() {
        refresh();
    }

    public void onFragmentResume() {
        refresh();
    }

    /** Puts the picker on the time of the alarm that the hosting editor holds. */
    public void refresh() {
        if (timePicker != null && getContext() instanceof SetAlarm) {
            Alarm alarm = ((SetAlarm) getContext()).repeatSetting;
            timePicker.setOnTimeChangedListener(null);
            timePicker.setHour(alarm.getHour());
            timePicker.setMinute(alarm.getMinutes());
            timePicker.setOnTimeChangedListener(new CalendarTimeChangedListener(this));
        }
    }
}
