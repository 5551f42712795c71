/*
 * Captures a view holder's current item scale as the starting point of a scale change; the delta
 * fields start at zero.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import androidx.recyclerview.widget.RecyclerView;

class ScaleInfo {
    RecyclerView.ViewHolder viewHolder;
    float scaleX;
    float scaleXDelta;
    float scaleY;
    float scaleYDelta;

    ScaleInfo(SwipeItemAnimator swipeItemAnimator, RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        this.scaleX = viewHolder.itemView.getScaleX();
        this.scaleY = this.viewHolder.itemView.getScaleY();
    }
}
