/*
 * Smooth scroller for the snap helper. It scrolls at a density-scaled speed, and once the target
 * view is found it replaces the default motion with a decelerating scroll by the helper's distance
 * to the snap point.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.Action;
import androidx.recyclerview.widget.RecyclerView.State;

class SnapSmoothScroller extends LinearSmoothScroller {
    final HwLinearSnapHelper snapHelper;

    SnapSmoothScroller(HwLinearSnapHelper snapHelper, Context context) {
        super(context);
        this.snapHelper = snapHelper;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel is 300 / densityDpi, so 480 dpi gives 0.625. A density of zero or
        // less falls back to that same 0.625.
        int densityDpi = displayMetrics.densityDpi;
        if (densityDpi > 0) {
            return 300.0f / densityDpi;
        }
        return 0.625f;
    }

    @Override
    protected void onTargetFound(@NonNull View targetView, @NonNull State state, @NonNull Action action) {
        if (snapHelper.mRecyclerView == null) {
            return;
        }
        int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(snapHelper.mRecyclerView.getLayoutManager(),
        targetView);
        int dx = snapDistances[0], dy = snapDistances[1];
        // The duration comes from the larger axis distance; a time of 0 leaves the action
        // unchanged, so no snap motion is set.
        final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator);
        }
    }
}
