/* Stand-in for the Huawei UI-kit widget HwTimePicker: an hour wheel and a minute wheel (24-hour) that report every change through OnTimeChangedListener. */
package com.huawei.uikit.hwtimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Two 24-hour NumberPicker wheels, hours 0 to 23 and minutes 0 to 59, each shown with two digits;
 * every user scroll, and every setHour or setMinute that changes the value, sends the listener a
 * calendar of the current date set to that hour and minute, plus an "HH:mm" string.
 */
public class HwTimePicker extends FrameLayout {
    public interface OnTimeChangedListener {
        void onTimeChanged(HwTimePicker picker, GregorianCalendar calendar, String time);
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private OnTimeChangedListener listener;

    public HwTimePicker(Context context) {
        this(context, null);
    }

    public HwTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        hourPicker = addWheel(wheels, 23);
        minutePicker = addWheel(wheels, 59);
        addView(wheels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private NumberPicker addWheel(LinearLayout parent, int max) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setFormatter(value -> String.format(Locale.ROOT, "%02d", value));
        wheel.setOnValueChangedListener((picker, oldValue, newValue) -> notifyTimeChanged());
        parent.addView(wheel);
        return wheel;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    public int getHour() {
        return hourPicker.getValue();
    }

    public int getMinute() {
        return minutePicker.getValue();
    }

    /** Like the platform TimePicker, a set that changes the time is reported to the listener. */
    public void setHour(int hour) {
        if (hour != getHour()) {
            hourPicker.setValue(hour);
            notifyTimeChanged();
        }
    }

    public void setMinute(int minute) {
        if (minute != getMinute()) {
            minutePicker.setValue(minute);
            notifyTimeChanged();
        }
    }

    private void notifyTimeChanged() {
        if (listener == null) {
            return;
        }
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(GregorianCalendar.HOUR_OF_DAY, getHour());
        calendar.set(GregorianCalendar.MINUTE, getMinute());
        listener.onTimeChanged(this, calendar, String.format(Locale.ROOT, "%02d:%02d", getHour(), getMinute()));
    }
}
