/*
 * Applies one shared center, size and corner radius to each ShadowDrawable it receives, and takes
 * the scale from the owning CompassView at the moment of each call.
 */
package com.huawei.animationkit.neumorphism.view.compass;

import com.huawei.animationkit.neumorphism.effects.ShadowDrawable;

import java.util.function.Consumer;

public final class CompassLayoutConsumer implements Consumer<ShadowDrawable> {

    public final CompassView view;

    public final float centerX;

    public final float centerY;

    public final float radius;

    public CompassLayoutConsumer(CompassView view,
                                 float centerX,
                                 float centerY,
                                 float radius) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    @Override
    public void accept(ShadowDrawable shadowDrawable) {
        shadowDrawable.setCenterX(centerX);
        shadowDrawable.setCenterY(centerY);
        float size = 2.0F * radius;
        shadowDrawable.setWidth(size);
        shadowDrawable.setHeight(size);
        shadowDrawable.setCornerRadius(radius);
        // The factor is read live, so it reflects the value BaseCompassView.onMeasure set when
        // this runs after that call.
        shadowDrawable.setScale(view.getScaleFactor());
    }
}
