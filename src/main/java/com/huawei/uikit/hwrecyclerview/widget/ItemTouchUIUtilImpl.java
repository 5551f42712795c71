/*
 * Draws items for drag and swipe. While an item is actively moved, it lifts the item above every
 * sibling by elevation and translates it by the drag offsets. clearView restores the saved
 * elevation and zeroes the translation. The original elevation is kept in a view tag, and a set
 * tag also marks the lift as already done.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

class ItemTouchUIUtilImpl implements ItemTouchUIUtil {
    /**
     * One shared instance; per-view state lives only in view tags.
     */
    static final ItemTouchUIUtil instance = new ItemTouchUIUtilImpl();

    @Override
    public void clearView(@NonNull View view) {
        if (view == null) {
            return;
        }
        // The tag holds the elevation saved when the drag began; a missing or non-Float tag leaves
        // elevation unchanged.
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag != null && tag instanceof Float) {
            ViewCompat.setElevation(view, ((Float) tag).floatValue());
        }
        // Clearing the tag lets the next drag save a fresh original elevation.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
    @NonNull View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if ((recyclerView == null) || (view == null)) {
            return;
        }
        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // Only the first active frame lifts the view; later frames find the tag set and skip
            // the sibling scan.
            if (originalElevation == null) {
                originalElevation = Float.valueOf(ViewCompat.getElevation(view));

                float maxElevation = 0.0f;
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = recyclerView.getChildAt(i);
                    if (child == view) {
                        continue;
                    }
                    final float elevation = ViewCompat.getElevation(child);
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
                // Example: siblings at 2 and 4 give the dragged view 5. The scan starts from 0, so
                // with no raised sibling the view gets 1.
                ViewCompat.setElevation(view, maxElevation + 1.0f);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }
        // Translation is applied on every frame, whether or not the item is still held.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, View view,
    float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void onSelected(@NonNull View view) {
    }
}
