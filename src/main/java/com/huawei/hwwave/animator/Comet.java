package com.huawei.hwwave.animator;

import android.animation.AnimatorSet;

/**
 * One comet of CometLaunchAnimator. Its ObjectAnimators set alpha, tailLen, startShift and scale
 * through the public setters, so they must stay public.
 */
public class Comet {
    private final AnimatorSet animatorSet = new AnimatorSet();

    private int index;

    private float alpha;

    private float tailLen;

    private float startShift;

    private float scale = 1f;

    public void setIndex(int index) {
        this.index = index;
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    /**
     * Back to the start of a launch: invisible, no tail, no shift, full size.
     */
    public void init() {
        alpha = 0f;
        tailLen = 0f;
        startShift = 0f;
        scale = 1f;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getTailLen() {
        return tailLen;
    }

    public void setTailLen(float tailLen) {
        this.tailLen = tailLen;
    }

    public float getStartShift() {
        return startShift;
    }

    public void setStartShift(float startShift) {
        this.startShift = startShift;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
