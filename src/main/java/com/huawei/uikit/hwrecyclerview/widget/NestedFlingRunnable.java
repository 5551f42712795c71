/*
 * Drives a vertical fling from HwRecyclerView's nestedScroller through nested-scroll dispatch,
 * reposting itself each animation frame until the scroller finishes. Each frame, the Y delta since
 * lastNestedScrollY goes first to nested pre-scroll and then to nested scroll. When the linked
 * view reaches a state where it no longer absorbs the fling, the leftover turns into over-scroll
 * through translateOverScroll. startFling arms the runnable. finishFling resets both this object
 * and the view's shared fling fields.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

class NestedFlingRunnable implements Runnable {
    /**
     * True while idle; run returns at once until startFling clears it.
     */
    private boolean finished;

    /**
     * Reused consumed pair for dispatchNestedPreScroll; index 1 holds the vertical amount.
     */
    private final int[] consumedScroll;

    final HwRecyclerView recyclerView;

    private long startTime;

    /**
     * Sign of the fling given to startFling, compared against the linked view's state to decide on
     * over-scroll.
     */
    private int scrollDirection;

    /**
     * 0 when idle, 1 after startFling, 2 when a negative over-scroll distance is waiting for the
     * hand-off branch.
     */
    private int state;

    /**
     * Leftover distance measured when the linked view stops absorbing; a negative value is
     * consumed by the hand-off branch at the top of run.
     */
    private int overScrollDistance;

    NestedFlingRunnable(HwRecyclerView rcv, EaseOutQuintInterpolator interpolator) {
        recyclerView = rcv;
        consumedScroll = new int[2];
        state = 0;
        finished = true;
        startTime = 0;
    }

    @Override
    public void run() {
        if (finished) {
            return;
        }

        // Without a linked-view callback nothing can absorb the scroll, so the fling ends
        // immediately.
        if (recyclerView.linkedViewCallback == null) {
            finishFling();
            return;
        }

        // Hand-off branch, reached through the recursive run() below. It reports the over-scroll
        // size, starts the over-scroll translation from the scroller, stops the fling and zeroes
        // the distance so it is not replayed.
        if (overScrollDistance < 0 && state == 2) {
            recyclerView.onOverScrollRunning(Math.abs(overScrollDistance));
            recyclerView.translateOverScroll(
                    recyclerView.nestedScroller, 0, scrollDirection, recyclerView.flingTimeOffset);

            finishFling();
            overScrollDistance = 0;
            return;
        }

        if (recyclerView.nestedScroller.computeScrollOffset()) {
            long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            // flingTimeOffset is set once, on the first frame where time has moved since
            // startFling. For example, a start at 1000 and a first frame at 1016 give 16, which
            // translateOverScroll later receives.
            if (recyclerView.flingTimeOffset == 0) {
                if (currentTimeMillis != startTime) {
                    recyclerView.flingTimeOffset = currentTimeMillis - startTime;
                }
            }

            final int[] consumed = consumedScroll;
            final int currY = recyclerView.nestedScroller.getCurrY();
            // Per-frame delta: a scroller Y of 120 after a previous 80 gives dy 40.
            int dy = currY - recyclerView.lastNestedScrollY;
            recyclerView.lastNestedScrollY = currY;
            // The scroller is still at zero, so this frame only waits for the next one.
            if (dy == 0 && recyclerView.lastNestedScrollY == 0) {
                recyclerView.postOnAnimation(this);
            } else {
                // The linked view's height is sampled before dispatch, so the change caused by
                // this frame can be measured afterwards.
                int linkedViewHeightBefore = recyclerView.linkedViewCallback.linkedViewHeight();
                recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                if (recyclerView.dispatchNestedPreScroll(0, dy, consumed,
                        null, ViewCompat.TYPE_TOUCH)) {
                    // Only the part the parent did not consume goes on to dispatchNestedScroll.
                    dy -= consumed[1];
                }

                if (dy != 0 && recyclerView.dispatchNestedScroll(0, 0, 0, dy, null,
                        ViewCompat.TYPE_TOUCH)) {
                    // The velocity is truncated to int, so anything under 1 counts as stopped and
                    // no over-scroll starts.
                    int vel = (int) recyclerView.nestedScroller.getCurrVelocity();
                    final int state = recyclerView.linkedViewCallback.linkedViewState();
                    if (vel > 0) {
                        // Over-scroll is considered only for linked state 0 with a negative
                        // direction, or linked state 2 with a positive one.
                        if ((state == 0 && scrollDirection < 0)
                                || (state == 2 && scrollDirection > 0)) {
                            // Example: a height of 200 before and 180 after with dy -30 gives -50,
                            // which routes to the hand-off branch. A result of 0 or more starts
                            // the over-scroll translation directly.
                            overScrollDistance = recyclerView.linkedViewCallback.linkedViewHeight()
                                    - linkedViewHeightBefore + dy;
                            if (overScrollDistance < 0) {
                                // Hand the remaining distance over to the over-scroll branch above.
                                this.state = 2;
                                run();
                            } else {
                                recyclerView.translateOverScroll(
                                        recyclerView.nestedScroller, 0, scrollDirection, recyclerView.flingTimeOffset);

                                finishFling();
                            }
                        }
                    }
                }
            }

            // The runnable keeps reposting per frame until the scroller itself reports finished.
            if (!recyclerView.nestedScroller.isFinished()) {
                recyclerView.postOnAnimation(this);
                return;
            }
        }
        finishFling();
    }

    /**
     * Ends the nested-scroll session and clears the view's shared fling fields, so the next
     * startFling counts Y from 0 again.
     */
    final void finishFling() {
        recyclerView.stopNestedScroll();
        recyclerView.nestedFlingActive = false;
        state = 0;
        recyclerView.lastNestedScrollY = 0;
        finished = true;
    }

    /**
     * Static accessor, needed because finished is private.
     */
    static boolean isFinished(NestedFlingRunnable run) {
        return run.finished;
    }

    /**
     * Arms the runnable and runs the first frame synchronously. run reads
     * recyclerView.nestedScroller, so that scroller must already hold the fling when this is
     * called.
     */
    void startFling(int direction) {
        scrollDirection = direction;
        state = 1;
        finished = false;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        run();
    }
}
