/*
 * Holds the state for collapsing one list item while a bitmap snapshot of it is drawn in the
 * parent's overlay. The constructor finds the item view at a position through the layout manager.
 * startDragAnimation records the dragged item and can also capture the snapshot and the parent
 * ViewGroup's overlay. Each applyDragOffset call puts a new height on the item's layout params,
 * moves the snapshot's clip origin and offset, and adds the shrink to an offset the caller
 * carries. At height zero the snapshot leaves the overlay and the holder is made non-recyclable.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

class DragAnimationState
{
    /**
     * Null when no snapshot could be made, and set back to null once it is removed from the
     * overlay at zero height.
     */
    AnimDrawable dragDrawable;
    
    boolean hasDragItem;
    
    /**
     * Height last written to the item's layout params; it stays 0 until the first applyDragOffset
     * call replaces it.
     */
    int height;
    
    /**
     * Item top from the previous applyDragOffset call, or from startDragAnimation, compared with
     * the current top to tell which way the item moved.
     */
    int lastTop;
    
    ViewGroupOverlay overlay;
    
    /**
     * Guards against adding the snapshot to the overlay twice and hiding the real item more than
     * once.
     */
    boolean overlayAdded;
    
    int pendingOffset;
    
    int position;
    
    final HwRecyclerView recyclerView;
    
    float scale;
    
    int scrollOffset;
    
    /**
     * Subtracted from the current height to give the snapshot's vertical offset in setOffset.
     */
    int startOffset;
    
    /**
     * The holder's recyclable flag as it was just before applyDragOffset forced it to false at
     * zero height.
     */
    boolean wasRecyclable;
    
    Object dragItem;
    
    /**
     * Null when the position had no laid-out view; both static methods then skip all view work.
     */
    View itemView;
    
    /**
     * Sets the item height to newHeight and returns offset plus the height removed in this step.
     * Example: going from a previous height of 120 to newHeight = 90 with an overlay returns
     * offset + 30. Without an itemView it returns 0.
     */
    static int applyDragOffset(final DragAnimationState dragAnimationState, final int newHeight, int offset) {
        final int previousHeight = dragAnimationState.height;
        dragAnimationState.height = newHeight;
        if (dragAnimationState.itemView == null) {
            // With no view there is nothing to resize, so the caller's offset is thrown away even
            // though the new height is still stored.
            offset = 0;
        }
        else {
            final int top = dragAnimationState.itemView.getTop();
            final ViewGroupOverlay overlay = dragAnimationState.overlay;
            if (overlay != null && dragAnimationState.dragDrawable != null) {
                if (dragAnimationState.height > 0) {
                    // Show the snapshot in the overlay and hide the real item while it shrinks
                    if (!dragAnimationState.overlayAdded) {
                        overlay.add(dragAnimationState.dragDrawable);
                        dragAnimationState.overlayAdded = true;
                        dragAnimationState.itemView.setAlpha(0.0f);
                    }
                    // The clip origin depends on how the item's top moved since the last call. If
                    // it moved up, the origin is top - offset. If unchanged, it is top. If it moved
                    // down, the origin is shifted down by this step's shrink.
                    if (dragAnimationState.lastTop > top) {
                        dragAnimationState.dragDrawable.setClipOrigin(dragAnimationState.itemView.getLeft(), top - offset);
                    }
                    else if (dragAnimationState.lastTop >= top) {
                        dragAnimationState.dragDrawable.setClipOrigin(dragAnimationState.itemView.getLeft(), top);
                    }
                    else {
                        dragAnimationState.dragDrawable.setClipOrigin(dragAnimationState.itemView.getLeft(), previousHeight - dragAnimationState.height + top);
                    }
                    dragAnimationState.dragDrawable.setOffset(0, dragAnimationState.height - dragAnimationState.startOffset);
                    offset += previousHeight - dragAnimationState.height;
                }
                else if (dragAnimationState.height != 0 || !dragAnimationState.overlayAdded) {
                    Log.e("HwRecyclerView", "invalid height");
                }
                else {
                    // At zero height the whole previous height counts as shrink: a previous height
                    // of 40 adds 40 to the offset.
                    overlay.remove(dragAnimationState.dragDrawable);
                    dragAnimationState.dragDrawable = null;
                    offset += previousHeight;
                }
            }
            // A zero-height holder is marked non-recyclable so RecyclerView cannot reuse that
            // collapsed view.
            if (dragAnimationState.height == 0) {
                final RecyclerView.ViewHolder childViewHolder = dragAnimationState.recyclerView.getChildViewHolder(dragAnimationState.itemView);
                dragAnimationState.wasRecyclable = childViewHolder.isRecyclable();
                childViewHolder.setIsRecyclable(false);
            }
            // The top is saved for the next call's direction check, and requestLayout makes the
            // new height take effect.
            dragAnimationState.lastTop = top;
            dragAnimationState.itemView.getLayoutParams().height = dragAnimationState.height;
            dragAnimationState.itemView.requestLayout();
        }
        return offset;
    }
    
    /**
     * Always records dragItem, with hasDragItem tracking whether it is non-null. The snapshot and
     * overlay are built only when an itemView exists and createSnapshot is true.
     */
    static void startDragAnimation(final DragAnimationState dragAnimationState, final Object dragItem, final boolean createSnapshot) {
        dragAnimationState.dragItem = dragItem;
        dragAnimationState.hasDragItem = dragItem != null;
        final View itemView = dragAnimationState.itemView;
        if (itemView == null || !createSnapshot) {
            return;
        }
        final int width = itemView.getWidth();
        final int height = itemView.getHeight();
        int snapshotWidth;
        // An unmeasured view falls back to its layout params size. MATCH_PARENT and WRAP_CONTENT
        // are negative there, so they fail the size check below.
        if ((snapshotWidth = width) <= 0) {
            snapshotWidth = itemView.getLayoutParams().width;
        }
        int snapshotHeight;
        if ((snapshotHeight = height) <= 0) {
            snapshotHeight = itemView.getLayoutParams().height;
        }
        // Snapshot of the item, drawn in the parent's overlay during the animation
        AnimDrawable dragDrawable;
        if (snapshotWidth > 0 && snapshotHeight > 0) {
            final Bitmap bitmap = Bitmap.createBitmap(snapshotWidth, snapshotHeight, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            // Captures the item's current look into the bitmap, and the clip origin starts at the
            // item's own left and top.
            itemView.draw(canvas);
            dragDrawable = new AnimDrawable(itemView.getResources(), bitmap, 0);
            dragDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            dragDrawable.setClipOrigin(itemView.getLeft(), itemView.getTop());
        }
        else {
            // A null dragDrawable makes applyDragOffset skip all overlay work while still resizing
            // the view.
            Log.w("HwRecyclerView", "getAnimDrawable: width or height is invalid.");
            dragDrawable = null;
        }
        dragAnimationState.dragDrawable = dragDrawable;
        // The overlay stays null unless the parent is a ViewGroup, and a null overlay also turns
        // off overlay drawing in applyDragOffset.
        final ViewParent viewParent = dragAnimationState.itemView.getParent();
        ViewGroupOverlay overlay = null;
        if (viewParent == null) {
            Log.e("HwRecyclerView", "getParentViewOverlay: viewParent is null");
        }
        else if (viewParent instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)viewParent;
            overlay = viewGroup.getOverlay();
        }
        else {
            Log.e("HwRecyclerView", "getParentViewOverlay: viewParent is not instance of ViewGroup");
        }
        dragAnimationState.overlay = overlay;
        dragAnimationState.lastTop = dragAnimationState.itemView.getTop();
    }
    
    /**
     * Scale starts at 1, and every offset and the height start at 0; the position is looked up
     * right away, so itemView is null if that position is not laid out now.
     */
    DragAnimationState(final HwRecyclerView recyclerView, final RecyclerView.Adapter adapter, final RecyclerView.LayoutManager layoutManager, final int position) {
        this.recyclerView = recyclerView;
        this.hasDragItem = false;
        this.startOffset = 0;
        this.scrollOffset = 0;
        this.pendingOffset = 0;
        this.scale = 1.0f;
        this.height = 0;
        this.lastTop = 0;
        this.overlayAdded = false;
        this.position = position;
        this.itemView = layoutManager.findViewByPosition(this.position);
    }
}
