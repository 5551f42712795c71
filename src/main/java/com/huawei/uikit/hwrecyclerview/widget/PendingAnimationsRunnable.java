/*
 * Runs one queued batch of holders through HwDefaultItemAnimator. It uses access$3600 when
 * animationMode is 3 and access$3400 otherwise. Afterwards the batch list is emptied and removed
 * from additionsList, so it no longer waits there.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

class PendingAnimationsRunnable implements Runnable {
    final HwDefaultItemAnimator animator;

    final List holders;

    PendingAnimationsRunnable(HwDefaultItemAnimator animator, List list) {
        this.animator = animator;
        holders = list;
    }

    @Override
    public void run() {
        for (RecyclerView.ViewHolder holder : (List<RecyclerView.ViewHolder>) holders) {
            if (animator.animationMode == 3) {
                HwDefaultItemAnimator.access$3600(
                        animator,
                        holder,
                        false,
                        null);
            } else {
                HwDefaultItemAnimator.access$3400(animator, holder);
            }
        }
        // The list is cleared before removal; both steps act on the same list object the animator
        // queued.
        holders.clear();
        animator.additionsList.remove(holders);
    }
}
