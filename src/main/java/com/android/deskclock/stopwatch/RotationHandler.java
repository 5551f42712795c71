/*
 * Applies the second-hand rotation for any message, on the Looper of the thread that created the
 * handler, unless the dial is paused or has no hand image. The angle is secondHandMillis × 0.006
 * modulo 360 degrees, so 30,000 ms gives 180.
 */
package com.android.deskclock.stopwatch;

import android.os.Handler;
import android.os.Message;

class RotationHandler extends Handler {

    final CircleStopWatch watch;

    RotationHandler(CircleStopWatch watch) {
        super();
        this.watch = watch;
    }

    @Override
    public void handleMessage(Message msg) {
        if (watch.handImage != null && !watch.rotationPaused) {
            watch.handImage.setRotation(watch.secondHandMillis * .006f % 360);

            watch.handShadowImage.setPivotX(watch.handImage.getMeasuredWidth() / 2.0f);
            watch.handShadowImage.setPivotY(watch.dialHeight / 2 + watch.dialHeight / 120.0f);
            watch.handShadowImage.setRotation(watch.secondHandMillis * .006f % 360);
        }
    }
}
