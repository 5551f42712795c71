/*
 * Drives a fling with a spring model that works on offsets from the start. update() samples the
 * model at the time elapsed since construction and adds the start back to give an absolute
 * position. Callers poll update() until it returns true, then read the result through
 * getCurrent().
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.animation.AnimationUtils;

import physics.spring.model.SpringModel;

class FlingScroller extends SpringModel {
    private float current;

    private float start;

    private float velocity = 0.0f;

    private long startTimeMillis;

    FlingScroller(float lower, float upper, float start, float end, float currentVelocity) {
        super(lower, upper, 0.001f);
        this.start = start;
        current = start;
        velocity = currentVelocity;
        setValueThreshold(1.0f);
        // The model works on offsets relative to the start position.
        setStartPosition(0.0f);
        setEndPosition(end - start, currentVelocity, -1L);
        startTimeMillis = AnimationUtils.currentAnimationTimeMillis();
    }

    float getCurrent() {
        return current;
    }

    /**
     * Moving the start time earlier makes the next update() sample as if the fling had already run
     * that many milliseconds.
     */
    public void shiftStartTime(long milliseconds) {
        startTimeMillis -= milliseconds;
    }

    public boolean update() {
        long deltaMs = AnimationUtils.currentAnimationTimeMillis() - startTimeMillis;
        // Example: 250 ms elapsed gives 0.25 s, the unit passed to the model.
        float deltaSeconds = deltaMs / 1000.0f;
        velocity = getVelocity(deltaSeconds);
        current = getPosition(deltaSeconds) + start;
        // At equilibrium the position snaps to the exact end and the velocity is zeroed, so the
        // caller reads a final resting value.
        if (isAtEquilibrium(current - start, velocity)) {
            current = getEndPosition() + start;
            velocity = 0.0f;
            return true;
        }
        return false;
    }
}
