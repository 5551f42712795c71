/*
 * Posted after a comet ends, so the resume check runs later on the handler's thread.
 */
package com.huawei.hwwave.animator;

class ResumeRunnable implements Runnable {
    final CometLaunchAnimator animator;
    ResumeRunnable(CometLaunchAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.resumeAnimation();
    }
}
