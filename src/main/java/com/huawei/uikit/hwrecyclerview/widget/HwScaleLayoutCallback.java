/*
 * Scales each laid-out child by its distance from the parent's vertical middle. It uses scale =
 * BASE_SCALE + curveCoefficient * offset², floored at MIN_SCALE_LIMIT, so the item nearest the
 * middle is largest. The coefficient comes from screen density and ITEM_HEIGHT_DP at construction.
 * Text views inside a scaled child get hardware layers. Children whose view type has one given bit
 * set also have their vertical pivot moved toward the parent's middle.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按列表项位置进行缩放的布局回调
 */
public class HwScaleLayoutCallback extends HwLinearLayoutManager.LayoutCallback {

    private static final float RATIO_TWO = 2f;

    // 放大开始
    private static final float BASE_SCALE = 1.08f;

    private static final float MIN_OFFSET = 0;

    // 放大系数
    private static final float CURVE_FACTOR = -0.34f;

    private static final float DENSITY_DEFAULT = 3;

    private static final float MAX_SCALE_LIMIT = 1.5f;

    private static final int ITEM_HEIGHT_DP = 85;

    private static final float MIN_SCALE_LIMIT = 0.38f;

    private float curveCoefficient;

    /**
     * 顶部锚点位置比例，设置为0.25
     */
    private float curveOffset = 0.25f;

    public HwScaleLayoutCallback(@NonNull Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Written as a negated comparison so NaN also falls back to the default density.
        if (!(density > 0)) {
            density = DENSITY_DEFAULT;
        }
        float itemHeight = ITEM_HEIGHT_DP * density;
        // At density 3, itemHeight is 255 px; an item centred 255 px from the middle scales to
        // 1.08 - 0.34 = 0.74.
        curveCoefficient = CURVE_FACTOR / (itemHeight * itemHeight);
    }

    private float easeOutCubic(float direction) {
        // Example: an input of 0.5 gives 1 - 0.125 = 0.875, so the curve rises fast and flattens
        // near 1.
        return (float) (1 - Math.pow(1 - direction, 3));
    }

    private void applyScaleToChildren(View view, float scale) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                // Recurses through nested groups; only TextView leaves change layer type, and
                // other views are left alone.
                applyScaleToChildren(childView, scale);
            } else if (childView instanceof TextView) {
                updateLayerType(childView, scale);
            }
        }
    }

    private void updateLayerType(@NonNull View view, float scale) {
        int currentType = view.getLayerType();
        // A scale of exactly 0 drops the layer and a positive scale needs a hardware layer. From
        // onLayoutFinished the scale is at least 0.38, so the hardware branch applies there.
        if (Float.compare(scale, 0.0f) == 0 && (currentType != View.LAYER_TYPE_NONE)) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        } else if (Float.compare(scale, 0.0f) > 0 && (currentType != View.LAYER_TYPE_HARDWARE)) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onLayoutFinished(@NonNull View child, @NonNull RecyclerView parent) {
        // Holds the full parent height; halving it below gives the centre.
        int parentCenterY = parent.getHeight();
        // parent height has not init.
        if (parentCenterY == 0) {
            // Before the parent is measured no offset can be computed, so scaling is skipped and a
            // RequestLayoutRunnable is posted to the parent.
            parent.post(new RequestLayoutRunnable(this, parent));
            return;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(child);
        // Items whose view type has this bit set are left unscaled.
        if ((adapter.getItemViewType(position) & 0x10000000) != 0) {
            return;
        }

        float childTop = child.getY();
        float childCenter = childTop + child.getHeight() / RATIO_TWO;
        float childOffsetY = childCenter - parentCenterY / RATIO_TWO;
        float absoluteOffset = Math.abs(childOffsetY);
        float horizontalScale = curveCoefficient * absoluteOffset * absoluteOffset + BASE_SCALE;
        horizontalScale = Math.max(horizontalScale, MIN_SCALE_LIMIT);
        applyScaleToChildren(child, horizontalScale);

        if ((adapter.getItemViewType(position) & 0x1000000) != 0) {
            child.setPivotX(child.getWidth() / RATIO_TWO);
            // At half the parent height away, the ratio 0.5 eases to 0.875. The pivot then moves
            // 0.875 * 0.25, about 0.22 of the child height, toward the middle.
            float scaleRatio = Math.min(absoluteOffset / (parent.getHeight() / RATIO_TWO), 1);
            float scaleValue = easeOutCubic(scaleRatio);
            float pivotY = child.getHeight() / RATIO_TWO
                    - (Math.signum(childOffsetY) * child.getHeight() * scaleValue * curveOffset);
            child.setPivotY(pivotY);
        }

        child.setScaleX(horizontalScale);
        child.setScaleY(horizontalScale);
    }
}
