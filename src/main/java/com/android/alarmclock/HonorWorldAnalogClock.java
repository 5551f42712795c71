package com.android.alarmclock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.deskclock.alarmclock.AlarmClockListener;
import com.android.deskclock.alarmclock.AlarmClockRef;
import com.huawei.deskclock.ui.AnalogClockView;

/**
 * The analog dial of the alarm tab's header in the Honor style, with its second hand in separate
 * image views.
 */
public class HonorWorldAnalogClock extends AnalogClockView {
    public HonorWorldAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The alarm page listens for the next-alarm refresh of each minute. */
    public void setListener(ClockStateListener listener) {
        if (listener instanceof AlarmClockListener) {
            setAlarmCallback(new AlarmClockRef(((AlarmClockListener) listener).alarmClock));
        }
    }

    public void setParentHeight(int height) {
        setDialSize(height);
    }

    public void setSecondImage(ImageView image, boolean shadow) {
        setSecondHandView(image, shadow);
    }

    public void initSecondImageRotation() {
        updateSecondHandRotation();
    }

    public void playRotationDuringReturn() {
        animateSecondHand();
    }
}
