package com.android.alarmclock;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The analog dial of the alarm tab's header in its second style: the world analog clock, with the
 * second hand in separate image views.
 */
public class HonorWorldAnalogClock extends WorldAnalogClock {
    public HonorWorldAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
