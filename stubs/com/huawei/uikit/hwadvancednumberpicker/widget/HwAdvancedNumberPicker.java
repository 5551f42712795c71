/* Stand-in for the Huawei UI-kit widget HwAdvancedNumberPicker: a number wheel (the platform NumberPicker) that
   keeps its value and reports the user's changes through OnValueChangeListener. */
package com.huawei.uikit.hwadvancednumberpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

public class HwAdvancedNumberPicker extends FrameLayout {
    public interface OnValueChangeListener {
        void onValueChange(HwAdvancedNumberPicker picker, int oldVal, int newVal);
    }

    public interface Formatter {
        String format(int value);
    }

    private final NumberPicker wheel;

    public HwAdvancedNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new NumberPicker(context);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Like the platform wheel, only the user's changes are reported, not setValue. */
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        wheel.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    public void setMinValue(int minValue) {
        wheel.setMinValue(minValue);
    }

    public void setMaxValue(int maxValue) {
        wheel.setMaxValue(maxValue);
    }

    public void setFormatter(Formatter formatter) {
        wheel.setFormatter(formatter == null ? null : formatter::format);
    }

    public void setValue(int value) {
        wheel.setValue(value);
    }

    public int getValue() {
        return wheel.getValue();
    }
}
