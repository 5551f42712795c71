/*
 * Animates an over-scroll spring with a FlingScroller, one step per animation frame. Each value is
 * applied through HwRecyclerView.access$3600, and the chain items are offset as well when chain
 * animation is on. startOverScroll builds the spring and runs the first frame. run then reposts
 * itself until the spring settles, wrapping the motion in onOverScrollStart, onOverScrollRunning
 * and onOverScrollEnd.
 */
package com.huawei.uikit.hwrecyclerview.widget;

class OverScrollRunnable implements Runnable {
    private boolean finished;

    final HwRecyclerView recyclerView;

    private FlingScroller springAnimator;

    private int overScrollAxis;

    OverScrollRunnable(HwRecyclerView recyclerView, EaseOutQuintInterpolator easeOutQuintInterpolator) {
        this.recyclerView = recyclerView;
        finished = true;
    }

    protected void startOverScroll(int axis, float velocity, int currentPosition, int finalPosition, long timeOfFling) {
        // Zero velocity starts nothing: onOverScrollStart is not called and the previous
        // springAnimator stays in place.
        if (velocity == 0) {
            finished = true;
            return;
        }

        // With chain animation on, a slightly softer spring is used: stiffness 200 and damping 28
        // instead of 228 and 30.
        float stiffness = !recyclerView.isChainAnimationEnabled() ? 228F : 200F;
        float damping = !recyclerView.isChainAnimationEnabled() ? 30.0F : 28.0F;

        springAnimator = new FlingScroller(stiffness, damping, currentPosition, finalPosition, velocity);
        springAnimator.shiftStartTime(timeOfFling);

        finished = false;
        overScrollAxis = axis;

        recyclerView.onOverScrollStart();
        run();
    }

    @Override
    public void run() {
        if (finished || springAnimator == null) {
            return;
        }

        // While over-scroll is blocked the frame is dropped without reposting, so the animation
        // stalls until run is called again.
        if (recyclerView.isOverScrollBlocked()) {
            return;
        }

        // update returns whether the spring has settled, and the current value is read after that
        // step.
        finished = springAnimator.update();
        float value = springAnimator.getCurrent();

        if (recyclerView.isChainAnimationEnabled()) {
            // Current translation on the over-scroll axis (Y for axis 1, X otherwise). The chain
            // is offset by its difference from the new value: a translation of 40 and a value of
            // 30 give an offset of 10.
            float translationX = overScrollAxis == 1 ? recyclerView.getTranslationY() : recyclerView.getTranslationX();
            recyclerView.offsetChainItems((int) (translationX - value));
        }

        HwRecyclerView.access$3600(recyclerView, overScrollAxis, value);
        recyclerView.invalidate();

        // The last frame calls onOverScrollEnd instead of onOverScrollRunning and does not repost.
        if (!finished) {
            recyclerView.onOverScrollRunning(value);
            recyclerView.postOnAnimation(this);
        } else {
            recyclerView.onOverScrollEnd();
        }
    }

    static boolean isFinished(OverScrollRunnable runnable) {
        return runnable.finished;
    }

    /**
     * Marks the runnable finished, so the next run returns without calling onOverScrollEnd.
     */
    static void setFinished(OverScrollRunnable runnable) {
        runnable.finished = true;
    }
}
