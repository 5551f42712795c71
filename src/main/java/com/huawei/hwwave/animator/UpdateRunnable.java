/*
 * Posted by FrameUpdateListener, so the comet values are gathered and sent to the callback on the
 * handler's thread.
 */
package com.huawei.hwwave.animator;

class UpdateRunnable implements Runnable {
    private final CometLaunchAnimator animator;

    UpdateRunnable(CometLaunchAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        this.animator.updateComets();
    }
}
