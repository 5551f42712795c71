/*
 * Holds the running state of a linear fill pass. findNextPosition moves currentPosition to the
 * nearest scrapped item at or beyond it in the fill direction.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.List;

class LayoutState {
    int anchorOffset = 0;

    int availableSpace;

    int currentPosition;

    boolean fromTop = true;

    boolean hasMore;

    int itemDirection;

    int lastPosition;

    int remainingCount = 0;

    /**
     * View holders scanned by findNextPosition; it must be set before that method is called.
     */
    List scrapList = null;

    int extraSpace;

    int startOffset;

    int endOffset;

    /**
     * Skips the given view, removed items, and holders whose layout params are not
     * RecyclerView.LayoutParams.
     */
    public void findNextPosition(View view) {
        View closeView = null;
        int minDistance = Integer.MAX_VALUE;
        int size = scrapList.size();
        for (int i = 0; i < size; i++) {
            View itemView = ((ViewHolder) scrapList.get(i)).itemView;
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (!(lp instanceof RecyclerView.LayoutParams)) {
                continue;
            }

            RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) lp;
            if (itemView == view) {
                continue;
            }
            if (rlp.isItemRemoved()) {
                continue;
            }
            // Example: currentPosition 5 and itemDirection -1: a holder at 3 gives 2, while one at
            // 7 gives -2 and is skipped because it lies behind.
            int distance = (rlp.getViewLayoutPosition() - currentPosition) * itemDirection;
            if (distance < 0 || distance >= minDistance) {
                continue;
            }

            minDistance = distance;
            closeView = itemView;
            // Distance 0 is the exact position, so no closer match can exist.
            if (minDistance == 0) {
                break;
            }
        }

        int position = -1;
        // With no candidate, currentPosition becomes -1.
        if (closeView == null) {
            currentPosition = -1;
            return;
        }
        ViewGroup.LayoutParams lp = closeView.getLayoutParams();
        if (!(lp instanceof RecyclerView.LayoutParams)) {
            return;
        }
        position = ((RecyclerView.LayoutParams) lp).getViewLayoutPosition();
        currentPosition = position;
    }
}
