/*
 * Holds a float and writes it as the corner radius of each EffectDrawable given to accept. Because
 * this is a raw Consumer, other types fail only at run time with ClassCastException.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

import com.huawei.animationkit.neumorphism.effects.EffectDrawable;

import java.util.function.Consumer;

public final class FloatConsumer2 implements Consumer {
    public final float value;

    @Override
    public final void accept(Object effect) {
        ((EffectDrawable)effect).setCornerRadius(value);
    }

    public FloatConsumer2(float value) {
        super();
        this.value = value;
    }
}
