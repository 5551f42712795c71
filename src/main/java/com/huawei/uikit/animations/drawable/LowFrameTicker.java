/*
 * Self-reposting Runnable that advances a phase, passes it to the drawable and reschedules itself
 * on the drawable's handler after frameDelay.
 */
package com.huawei.uikit.animations.drawable;

class LowFrameTicker implements Runnable {
    final HwLowFrameLoadingDrawable owner;

    float phase;

    LowFrameTicker(HwLowFrameLoadingDrawable drawable) {
        owner = drawable;
        phase = 0.0F;
    }

    @Override
    public void run() {
        phase = phase + 0.125F;
        // Phase steps 0.125, 0.25, up to 1.0, which is kept, then 1.125 wraps back to 0.125.
        if (phase > 1.0F) {
            phase = phase - 1.0F;
        }
        HwLowFrameLoadingDrawable.applyPhase(owner, phase);
        owner.handler.postDelayed(this, owner.frameDelay);
    }
}
