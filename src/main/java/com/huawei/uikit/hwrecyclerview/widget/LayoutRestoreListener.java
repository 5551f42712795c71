/*
 * Runs when a drag animation ends. It undoes each dragged item's changes (overlay drawable, alpha,
 * layout height, recyclability), updates the item range and refreshes the adapter. It then scrolls
 * back to the first visible item and reports completion to the list and the result callback.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.Adapter;

class LayoutRestoreListener extends AnimatorListenerAdapter {
    final Adapter adapter;

    final HwRecyclerView recyclerView;

    LayoutRestoreListener(HwRecyclerView recyclerView, Adapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With no drag items nothing is restored, and neither onAnimationsFinished nor the result
        // callback is called.
        if (recyclerView.dragItems == null || recyclerView.dragItems.size() == 0) {
            return;
        }
        // The first visible view is taken before the adapter refresh, so its position can be
        // looked up and scrolled back to afterwards.
        View view = recyclerView.getFirstVisibleView();
        int size = recyclerView.dragItems.size();
        for (int i = 0; i < size; i++) {
            DragItemInfo dragItem = (DragItemInfo) recyclerView.dragItems.get(i);
            if (!dragItem.hasDragItem) {
                continue;
            }
            if (dragItem.overlayAdded && dragItem.overlay != null && dragItem.dragDrawable != null) {
                dragItem.overlay.remove(dragItem.dragDrawable);
            }
            if (dragItem.itemView != null) {
                dragItem.itemView.setAlpha(1.0f);
                // The layout height is set from startOffset, and requestLayout applies it.
                dragItem.itemView.getLayoutParams().height = dragItem.startOffset;
                dragItem.itemView.requestLayout();
                if (dragItem.height == 0) {
                    dragItem.recyclerView.getChildViewHolder(dragItem.itemView)
                        .setIsRecyclable(dragItem.wasRecyclable);
                }
            }
        }
        HwRecyclerView.updateItemRange(recyclerView, adapter, 0, size - 1, false);
        adapter.notifyDataSetChanged();
        // Without a visible view there is nothing to scroll back to, but completion is still
        // reported as on the normal path.
        if (view == null) {
            recyclerView.onAnimationsFinished();
            if (recyclerView.resultCallback != null) {
                recyclerView.resultCallback.notifyResult(true);
            }
            return;
        }
        // A null resultCallback gives -1, which skips the scroll restore below.
        int position = recyclerView.resultCallback != null
            ? recyclerView.resultCallback.getPositionByView(view) : -1;
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
            // scroll Y position to the original top position
            recyclerView.scrollBy(0, -(view.getTop() - recyclerView.getPaddingTop()));
        }
        recyclerView.onAnimationsFinished();
        if (recyclerView.resultCallback != null) {
            recyclerView.resultCallback.notifyResult(true);
        }
    }
}
