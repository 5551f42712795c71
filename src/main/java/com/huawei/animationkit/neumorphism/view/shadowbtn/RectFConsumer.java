/*
 * Passes one stored RectF to each EffectDrawable handed to accept, through setRect. Every drawable
 * receives the same RectF object, and other argument types throw ClassCastException.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

import android.graphics.RectF;

import com.huawei.animationkit.neumorphism.effects.EffectDrawable;

import java.util.function.Consumer;

public final class RectFConsumer implements Consumer {
    public final RectF rect;

    @Override
    public final void accept(Object effect) {
        ((EffectDrawable)effect).setRect(rect);
    }

    public RectFConsumer(RectF rect) {
        super();
        this.rect = rect;
    }
}
