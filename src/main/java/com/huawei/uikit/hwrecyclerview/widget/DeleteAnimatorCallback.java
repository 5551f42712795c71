/*
 * Decides, when the item animator asks for a disappear animation, whether the delete animation
 * runs. It unregisters itself first. With no valid last visible position or nothing to delete, it
 * resets and reports false. Otherwise it puts the snapshot of each non-animated, already
 * transparent item onto its overlay. It returns the disappear animator if any snapshot was added,
 * or else resets and reports true.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroupOverlay;

import java.util.List;

class DeleteAnimatorCallback implements HwDefaultItemAnimator.ItemDeleteCallBack {
    final HwRecyclerView recyclerView;

    final HwDefaultItemAnimator itemAnimator;

    final List deleteItemInfos;

    DeleteAnimatorCallback(HwRecyclerView hwRecyclerView, HwDefaultItemAnimator hwDefaultItemAnimator, List list) {
        this.recyclerView = hwRecyclerView;
        this.itemAnimator = hwDefaultItemAnimator;
        this.deleteItemInfos = list;
    }

    @Override
    public Animator playDisappearAnimator() {
        // Clearing the callback first means this handler serves a single disappear request per
        // registration, whichever path it takes below.
        this.itemAnimator.setItemDeleteCallBack(null);
        if (this.recyclerView.lastVisiblePosForDelete < 0) {
            Log.w("HwRecyclerView", "setDeleteAnimatorInfoCallBack: mLastVisiblePosForDelete is size is 0");
            this.recyclerView.resetDeleteAnimation();
            this.recyclerView.deleteResultListener.notifyResult(false);
            return null;
        }

        // Null and empty lists both abort with a false result and no animator.
        if (this.deleteItemInfos == null || this.deleteItemInfos.size() == 0) {
            Log.w("HwRecyclerView", "setDeleteAnimatorInfoCallBack: size of deleteItemInfos is 0");
            this.recyclerView.resetDeleteAnimation();
            this.recyclerView.deleteResultListener.notifyResult(false);
            return null;
        }

        int addedCount = 0;
        int size = this.deleteItemInfos.size();
        for (int index = 0; index < size; index++) {
            DragAnimationState dragAnimationState = (DragAnimationState) this.deleteItemInfos.get(index);
            if (!dragAnimationState.needAnimate) {
                View view = dragAnimationState.view;
                ViewGroupOverlay overlay = dragAnimationState.overlay;
                // An item qualifies only if its live view is fully transparent and it has both an
                // overlay and a snapshot. The snapshot then stands in for the view during the
                // disappear animation.
                if (view != null && view.getAlpha() == 0.0f && overlay != null && dragAnimationState.snapshot != null) {
                    overlay.add(dragAnimationState.snapshot);
                    dragAnimationState.isAddedToOverlay = true;
                    addedCount++;
                }
            }
        }

        // With nothing moved to an overlay, the delete still counts as successful but no animator
        // is returned.
        if (addedCount <= 0) {
            this.recyclerView.resetDeleteAnimation();
            this.recyclerView.deleteResultListener.notifyResult(true);
            return null;
        }
        return this.recyclerView.createDisappearAnimator();
    }
}
