/*
 * Runs three staggered comet animations and reports their state to a callback as throttled frames.
 * setCometParams builds the comets and must come before start, since start and resume only touch
 * comets already in the list. Each comet's set animates shift, scale, alpha and tail length
 * together over one second. Its shift animator drives FrameUpdateListener, which posts
 * UpdateRunnable on the main thread to gather values from running comets. When a set ends,
 * CometAnimatorListener either posts ResumeRunnable to loop the cycle or, after stop, finishes.
 */
package com.huawei.hwwave.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.ArrayList;
import java.util.List;

public class CometLaunchAnimator {
    private static final float ALPHA_MAX = 1.0f;

    private static final int COMET_NUM = 3;

    private static final long DEFAULT_INTERVAL = 33;

    private static final long DIFF_TRAILING_DELAY = 333;

    private static final int DURATION = 1000;

    private static final int FADE_IN_DURATION = 750;

    private static final int FADE_OUT_DURATION = 250;

    private static final long FAST_IN_DURATION = 389;

    private static final int FIRST_PHASE = 0;

    private static final Interpolator IOS_CURVE = new PathInterpolator(0.4f, 0f, 0.4f, 1f);

    private static final float SCALE_MAX_RATIO = 1.0f;

    private static final float SCALE_MIN_RATIO = 0.16f;

    private static final int SECOND_PHASE = 1;

    private static final Interpolator SPEED_UP_CURVE = new PathInterpolator(0.4f, 0f, 0.7f, 1f);

    private static final Interpolator SLOW_DOWN_CURVE = new PathInterpolator(0.25f, 0f, 0.4f, 1f);

    private static final Interpolator SCALE_CURVE = new PathInterpolator(0.2f, 0f, 0.1f, 1f);

    private static final Interpolator FADE_IN_CURVE = new PathInterpolator(0.6f, 0f, 1f, 1f);

    private static final Interpolator FADE_OUT_CURVE = new PathInterpolator(0.4f, 0f, 0.8f, 1f);

    /**
     * Filled only by setCometParams; empty until then, so start does nothing.
     */
    private final List<Comet> cometList = new ArrayList<>();

    /**
     * Bound to the main looper, so frame updates and resumes run on the main thread.
     */
    final Handler handler;

    final Runnable animRunningRunnable = new ResumeRunnable(this);

    final AnimationFrameCallback animationCallback;

    private float cometRadius;

    /**
     * Per-frame outputs; only the first cometNum entries passed to the callback belong to the
     * current frame, and initValues swaps in new zeroed arrays.
     */
    private float[] radiusScales = new float[COMET_NUM];

    private float[] translates = new float[COMET_NUM];

    private float[] alphas = new float[COMET_NUM];

    private float[] lengths = new float[COMET_NUM];

    /**
     * Time of the last posted frame; FrameUpdateListener compares against it to throttle.
     */
    long lastAnimationTime = 0L;

    private float maxShift = 0f;

    private int maxTailLen = 0;

    long animInterval = DEFAULT_INTERVAL;

    private final Animator.AnimatorListener animatorListener = new CometAnimatorListener(this);

    /**
     * Set by stop and cleared by start; CometAnimatorListener reads it to decide whether an ended
     * comet loops or finishes.
     */
    volatile boolean isStopTrailingAnim = false;

    final Runnable animUpdateRunnable = new UpdateRunnable(this);

    public CometLaunchAnimator(AnimationFrameCallback callback) {
        this.animationCallback = callback;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Chains two animators to play one after the other, taking each one's duration and
     * interpolator from the same index of the arrays; each array needs at least two entries.
     */
    private AnimatorSet generatePhaseAnimatorSet(ObjectAnimator[] animators,
        long[] durations, Interpolator[] interpolators) {
        ObjectAnimator fadeInOut = animators[FIRST_PHASE];
        fadeInOut.setDuration(durations[FIRST_PHASE]);
        fadeInOut.setInterpolator(interpolators[FIRST_PHASE]);
        ObjectAnimator fadeOutIn = animators[SECOND_PHASE];
        fadeOutIn.setDuration(durations[SECOND_PHASE]);
        fadeOutIn.setInterpolator(interpolators[SECOND_PHASE]);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeInOut, fadeOutIn);
        return animatorSet;
    }

    private AnimatorSet getAlphaAnimatorSet(Comet comet) {
        // Fades in over 750 ms, then out over 250 ms, so the alpha cycle matches the one-second
        // shift.
        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(comet, "alpha", 0f, ALPHA_MAX);
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(comet, "alpha", ALPHA_MAX, 0f);
        long[] durations = new long[] {FADE_IN_DURATION, FADE_OUT_DURATION};
        Interpolator[] interpolators = new Interpolator[] {FADE_IN_CURVE, FADE_OUT_CURVE};
        return generatePhaseAnimatorSet(new ObjectAnimator[] {fadeInAnim, fadeOutAnim}, durations,
            interpolators);
    }

    private AnimatorSet getLengthAnimatorSet(Comet comet) {
        ObjectAnimator fastInAnim = ObjectAnimator.ofFloat(comet, "tailLen", 0f, maxTailLen);
        ObjectAnimator slowOutAnim = ObjectAnimator.ofFloat(comet, "tailLen", maxTailLen, 0f);
        // The tail grows for 389 ms and shrinks for the remaining 611 ms, totalling DURATION.
        long[] durations =
            new long[] {FAST_IN_DURATION, DURATION - FAST_IN_DURATION};
        Interpolator[] interpolators = new Interpolator[] {SPEED_UP_CURVE, SLOW_DOWN_CURVE};
        return generatePhaseAnimatorSet(new ObjectAnimator[] {fastInAnim, slowOutAnim}, durations,
            interpolators);
    }

    private Comet getSingleComet(int index) {
        Comet c = new Comet();
        c.setIndex(index);
        // maxShift and maxTailLen are captured when the animators are built, so changing them
        // takes a new call to setCometParams.
        ObjectAnimator shiftAnim = ObjectAnimator.ofFloat(c, "startShift", 0f, maxShift);
        shiftAnim.setDuration(DURATION);
        shiftAnim.setInterpolator(IOS_CURVE);
        // Only the shift animator reports updates, giving one frame trigger per comet rather than
        // four.
        shiftAnim.addUpdateListener(new FrameUpdateListener(this));
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(c, "scale", SCALE_MAX_RATIO, SCALE_MIN_RATIO);
        scaleAnim.setDuration(DURATION);
        scaleAnim.setInterpolator(SCALE_CURVE);
        AnimatorSet animatorSetAlpha = getAlphaAnimatorSet(c);
        AnimatorSet animatorSetLength = getLengthAnimatorSet(c);
        c.getAnimatorSet().playTogether(shiftAnim, scaleAnim, animatorSetAlpha, animatorSetLength);
        // Staggers the comets: index 0 starts at once, 1 after 333 ms, 2 after 666 ms.
        c.getAnimatorSet().setStartDelay(index * DIFF_TRAILING_DELAY);
        c.getAnimatorSet().addListener(animatorListener);
        return c;
    }

    final void initValues() {
        // Resetting the timestamp delays the first frame until animInterval has passed.
        this.lastAnimationTime = System.currentTimeMillis();
        this.radiusScales = new float[COMET_NUM];
        this.translates = new float[COMET_NUM];
        this.alphas = new float[COMET_NUM];
        this.lengths = new float[COMET_NUM];
    }

    final void resumeAnimation() {
        // Runs once per ended comet; it restarts the sets only when none is running, so the three
        // comets loop together with their start delays.
        if (isRunning()) {
            return;
        }
        for (int i = FIRST_PHASE; i < cometList.size(); i += SECOND_PHASE) {
            Comet c = cometList.get(i);
            if (!c.getAnimatorSet().isStarted()) {
                c.init();
                c.getAnimatorSet().start();
            }
        }
    }

    final void updateComets() {
        // Counts running comets and also serves as the write index, so running comets are packed
        // to the front in list order.
        int length = 0;
        for (int i = FIRST_PHASE; i < cometList.size(); i += SECOND_PHASE) {
            Comet c = cometList.get(i);
            if (c.getAnimatorSet().isRunning()) {
                this.radiusScales[length] = c.getScale() * this.cometRadius;
                this.translates[length] = c.getStartShift();
                this.alphas[length] = c.getAlpha();
                // The tail length is scaled by the comet's current radius; radius 10, scale 0.5
                // and tailLen 4 give a radiusScale of 5 and a length of 20.
                this.lengths[length] = this.radiusScales[length] * c.getTailLen();
                length++;
            }
        }
        if (this.animationCallback != null) {
            this.animationCallback
                .doAnimationFrame(length, this.radiusScales, this.translates, this.alphas,
                this.lengths);
        }
    }

    public boolean isRunning() {
        for (int i = FIRST_PHASE; i < this.cometList.size(); i += SECOND_PHASE) {
            if (this.cometList.get(i).getAnimatorSet().isRunning()) {
                return true;
            }
        }
        return false;
    }

    public void setAnimInterval(long ms) {
        this.animInterval = ms;
    }

    /**
     * Replaces the comet list with three new comets, so these values take effect only through this
     * call; start must follow to run them.
     */
    public void setCometParams(float startShiftDistance, int tailLength, float radius) {
        this.maxShift = startShiftDistance;
        this.maxTailLen = tailLength;
        this.cometRadius = radius;
        if (!this.cometList.isEmpty()) {
            this.cometList.clear();
        }
        for (int i = FIRST_PHASE; i < COMET_NUM; i += SECOND_PHASE) {
            this.cometList.add(getSingleComet(i));
        }
    }

    public void start() {
        this.isStopTrailingAnim = false;
        // Drops a resume posted by an earlier cycle so it cannot run alongside this fresh start.
        this.handler.removeCallbacks(this.animRunningRunnable);
        initValues();
        for (int i = FIRST_PHASE; i < cometList.size(); i += SECOND_PHASE) {
            Comet c = cometList.get(i);
            c.init();
            c.getAnimatorSet().start();
        }
    }

    /**
     * Nothing is cancelled here. Running comets finish their cycle, and the last one to end clears
     * the values and reports onAnimationEnd. If no comet is running, this is done here instead.
     */
    public void stop() {
        this.isStopTrailingAnim = true;
        // Removes a pending resume so a comet that ended just before stop does not restart the
        // cycle.
        this.handler.removeCallbacks(this.animRunningRunnable);
        if (!isRunning()) {
            initValues();
            if (this.animationCallback != null) {
                this.animationCallback.onAnimationEnd();
            }
        }
    }

    /**
     * Receives the packed per-comet values each frame and the end notice after stop.
     */
    public interface AnimationFrameCallback {
        void doAnimationFrame(int cometNum, float[] radiusScales, float[] translates, float[] alphas, float[] lengths);

        void onAnimationEnd();
    }
}
