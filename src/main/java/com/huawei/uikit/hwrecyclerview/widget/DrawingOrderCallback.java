/*
 * Draws the helper's overdraw child last, on top of its siblings; its index is found via
 * indexOfChild and cached, with -1 meaning not yet looked up.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import androidx.recyclerview.widget.RecyclerView;

class DrawingOrderCallback implements RecyclerView.ChildDrawingOrderCallback {
    final HwItemTouchHelperEx helper;

    DrawingOrderCallback(HwItemTouchHelperEx hwItemTouchHelperEx) {
        this.helper = hwItemTouchHelperEx;
    }

    @Override
    public int onGetChildDrawingOrder(int childCount, int index) {
        if (this.helper.overdrawChild == null) {
            return index;
        }

        int overdrawIndex = this.helper.overdrawChildPosition;
        // With 5 children and the overdraw child at index 1, drawing steps 0 to 4 map to children
        // 0, 2, 3, 4, 1.
        if (overdrawIndex == -1) {
            overdrawIndex = this.helper.recyclerView.indexOfChild(this.helper.overdrawChild);
            this.helper.overdrawChildPosition = overdrawIndex;
        }
        // The dragged child is drawn last, the others shift to fill its slot
        return index == childCount + -1 ? overdrawIndex : index >= overdrawIndex ? index + 1 : index;
    }
}
