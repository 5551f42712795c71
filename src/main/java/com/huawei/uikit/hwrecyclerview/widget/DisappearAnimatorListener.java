/*
 * When the disappear animation ends, removes each drag drawable still attached to an overlay in
 * HwRecyclerView's visibleItemInfos. It then offsets the chain items and reports to
 * animationResultListener: false when the list is null, true otherwise. offsetChainItems runs on
 * both paths, just before the result is reported.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class DisappearAnimatorListener extends AnimatorListenerAdapter {
    final HwRecyclerView recyclerView;

    DisappearAnimatorListener(HwRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (recyclerView.visibleItemInfos == null) {
            Log.e("HwRecyclerView", "getDisappearAnimatorListener: onAnimationEnd: mVisibleItemInfos is null");
            recyclerView.offsetChainItems();
            recyclerView.animationResultListener.notifyResult(false);
            return;
        }

        int count = recyclerView.visibleItemInfos.size();
        for (int i = 0; i < count; i++) {
            DragAnimationState dragState = recyclerView.visibleItemInfos.get(i);
            // Only states flagged overlayAdded are touched. The flag is cleared even when the
            // overlay or drawable is null, so a later pass skips that state instead of warning
            // again.
            if (dragState.overlayAdded) {
                if (dragState.overlay == null || dragState.dragDrawable == null) {
                    Log.w("HwRecyclerView", "getDisappearAnimatorListener: onAnimationEnd: mViewOverlay/mAnimDrawable is null.");
                } else {
                    dragState.overlay.remove(dragState.dragDrawable);
                }
                dragState.overlayAdded = false;
            }
        }

        recyclerView.offsetChainItems();
        recyclerView.animationResultListener.notifyResult(true);
    }
}
