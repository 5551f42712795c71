/*
 * Styles the base clock dial as a timer, with no face drawn. Styleables.CLOCK is read from attrs
 * or, with dark skin on, from a fixed dark-skin timer style, replacing the drawables the base
 * constructor built; updateSizes then resizes for them.
 */
package com.huawei.animationkit.neumorphism.view.clock;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import kit.common.base.ui.Styleables;
import kit.common.base.ui.util.UiUtils;

import com.huawei.deskclock.R;

/**
 * Clock view styled as a timer
 */
public class TimerView extends BaseClockView {
    public TimerView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        // Only these two constructors exist, and defStyleRes is always 0.
        super(context, attrs, defStyleAttr, 0);

        TypedArray a;

        if (UiUtils.isDarkSkin()) {
            a = context.obtainStyledAttributes(R.style.timerStyle_dark_skin,
                    Styleables.CLOCK);
        } else {
            a = context.obtainStyledAttributes(attrs,
                    Styleables.CLOCK, defStyleAttr, 0);
        }

        applyAttributes(context, a);

        // applyAttributes does not resize, so sizes are recomputed for the new hands.
        updateSizes();

        a.recycle();
    }

    public TimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
