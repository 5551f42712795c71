/*
 * Holds the effect drawables and shape settings that ShadowButtonDrawable reads, so several
 * drawables can share one set of effects. newDrawable builds a drawable on this same state and
 * replays the stored shadow geometry into it.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

import android.graphics.drawable.Drawable;

import com.huawei.animationkit.neumorphism.effects.EffectDrawable;
import com.huawei.animationkit.neumorphism.effects.FillDrawable;
import com.huawei.animationkit.neumorphism.effects.ShadowDrawable;
import com.huawei.animationkit.neumorphism.effects.StrokeDrawable;

import java.util.Arrays;
import java.util.List;

class ShadowButtonState extends Drawable.ConstantState {
    FillDrawable fillEffect = new FillDrawable();
    ShadowDrawable shadowUpEffect = new ShadowDrawable();
    StrokeDrawable innerShadowEffect = new StrokeDrawable();

    FillDrawable pressedFillEffect = new FillDrawable();
    ShadowDrawable pressedShadowEffect = new ShadowDrawable();
    StrokeDrawable pressedInnerEffect = new StrokeDrawable();
    FillDrawable pressedFillGlowEffect = new FillDrawable();

    FillDrawable focusedFillEffect = new FillDrawable();
    ShadowDrawable focusedShadowEffect = new ShadowDrawable();
    StrokeDrawable focusedInnerEffect = new StrokeDrawable();

    BaseDrawable$ShapeType shapeType = BaseDrawable$ShapeType.Round;
    float cornerRadius;
    boolean dirty;
    /**
     * Declared after the effect fields because fields initialize in textual order; declared
     * earlier, it would hold nulls. The list holds the same instances as the fields, so draw's
     * forEach reaches all ten.
     */
    List<EffectDrawable> effects = Arrays.asList(fillEffect,
            shadowUpEffect,
            innerShadowEffect,
            pressedFillEffect,
            pressedShadowEffect,
            pressedInnerEffect,
            pressedFillGlowEffect,
            focusedFillEffect,
            focusedShadowEffect,
            focusedInnerEffect);
    /**
     * Any value of zero or less leaves the aspect ratio unused, since draw derives the radius only
     * when it is positive.
     */
    float aspectRatio = -1;

    @Override public int getChangingConfigurations() {
        return 0;
    }

    @Override public Drawable newDrawable() {
        return createDrawable();
    }

    /**
     * Each setter call writes back into the same effect the value just read from it, while also
     * configuring the superclass. setShapeType also marks the state dirty, so the first draw lays
     * out every effect.
     */
    public ShadowButtonDrawable createDrawable() {
        ShadowButtonDrawable drawable = new ShadowButtonDrawable(this);
        drawable.setShadowRadius(shadowUpEffect.getBlurRadius());
        drawable.setShadowOffset(shadowUpEffect.getOffsetX(), shadowUpEffect.getOffsetY());
        drawable.setCornerRadius(pressedShadowEffect.getBlurRadius());
        drawable.setShadowOffsetSpread(pressedShadowEffect.getOffsetX(), pressedShadowEffect.getOffsetY());
        drawable.setCornerSpread(focusedShadowEffect.getBlurRadius());
        drawable.setShadowOffsetOverride(focusedShadowEffect.getOffsetX(), focusedShadowEffect.getOffsetY());
        drawable.setShapeType(shapeType);
        return drawable;
    }
}
