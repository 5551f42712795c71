/*
 * Records one item change: the old and new view holders and the start and end coordinates between
 * them.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

class ChangeInfo2 {
    int fromX;

    int fromY;

    ViewHolder newHolder;

    ViewHolder oldHolder;

    int toX;

    int toY;

    ChangeInfo2(ViewHolder oldHolder, ViewHolder newHolder, MoveAnimationRunner moveAnimationRunner) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
    }

    /**
     * Fills all four coordinates in one call and leaves the holders as the constructor set them.
     */
    static void setCoordinates(ChangeInfo2 changeInfo, int fromX, int fromY, int toX, int toY) {
        changeInfo.fromX = fromX;
        changeInfo.fromY = fromY;
        changeInfo.toX = toX;
        changeInfo.toY = toY;
    }

    @Override
    public String toString() {
        return "ChangeInfo{"
                + "mOldHolder=" + this.oldHolder
                + ", mNewHolder=" + this.newHolder
                + ", mFromX=" + this.fromX
                + ", mFromY=" + this.fromY
                + ", mToX=" + this.toX
                + ", mToY=" + this.toY + '}';
    }
}
