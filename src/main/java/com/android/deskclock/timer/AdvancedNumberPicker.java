package com.android.deskclock.timer;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;

/**
 * One wheel of the timer picker (hours, minutes or seconds), tied to the picker that holds it.
 */
public class AdvancedNumberPicker extends HwAdvancedNumberPicker {
    private TimePickerCallback timePickerCallback;

    public AdvancedNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimePickerCallback(TimePickerCallback callback) {
        this.timePickerCallback = callback;
    }
}
