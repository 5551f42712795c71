/*
 * Finishes every change animation in one pending batch, then empties the batch and removes it from
 * the animator's list of pending batches.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import java.util.List;

    class PendingAnimationsRunnable2 implements Runnable {
        final HwDefaultItemAnimator animator;
        final List pending;

        PendingAnimationsRunnable2(HwDefaultItemAnimator animator, List pending) {
            this.animator = animator;
            this.pending = pending;
        }

        @Override
        public void run() {
            for (Object object : pending) {
                ChangeInfo2 changeInfo = (ChangeInfo2) object;
                animator.finishChangeAnimation(changeInfo);
            }
            // The list is cleared only after the loop, because changing it during the for-each
            // would throw.
            pending.clear();
            animator.pendingChangeLists.remove(pending);
        }
    }
