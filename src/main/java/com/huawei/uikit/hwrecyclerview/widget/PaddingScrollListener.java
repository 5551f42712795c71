/*
 * On each scroll, sets the list's bottom padding to half the list height minus half the last
 * item's height, so the last item can scroll up to the vertical center. It acts only when a layout
 * manager exists, there is at least one item and the last item is laid out. Before changing the
 * padding it stores the old bottom padding in originalPaddingBottom.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class PaddingScrollListener extends RecyclerView.OnScrollListener
{
    final HwRecyclerView recyclerView;
    
    PaddingScrollListener(final HwRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    
    @Override
    public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        final RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        final int itemCount = layoutManager.getItemCount();
        if (itemCount < 1) {
            return;
        }
        // itemCount - 1 is the last adapter position. If that position has no laid-out view,
        // padding stays unchanged.
        final View viewByPosition = layoutManager.findViewByPosition(itemCount - 1);
        if (viewByPosition == null) {
            return;
        }
        // Bottom padding that lets the last item be centered in the list
        final int height = viewByPosition.getHeight();
        // Example: a 1000px list and a 200px last item give 500 - 100 = 400.
        final int n2 = (int)(this.recyclerView.getHeight() * 0.5f - height * 0.5f);
        // Skipping equal values avoids a fresh layout on every scroll, and a last item at least as
        // tall as the list gives zero or less, which leaves the padding as it is.
        if (this.recyclerView.getPaddingBottom() != n2 && n2 > 0) {
            this.recyclerView.originalPaddingBottom = this.recyclerView.getPaddingBottom();
            this.recyclerView.setPadding(this.recyclerView.getPaddingLeft(), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), n2);
        }
    }
}
