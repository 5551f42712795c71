/*
 * Passes every kind of adapter change to ChoiceModeHelper.onAdapterDataChanged and then to the
 * base RecyclerView.AdapterDataObserver handling. This covers a full change, a range change with
 * or without payload, an insert, a move and a remove. MultiChoiceModeWrapper registers it while an
 * action mode is active on an adapter with stable IDs. That lets the helper react to data changes
 * during choice mode.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

class ChoiceDataObserver extends RecyclerView.AdapterDataObserver {
    final ChoiceModeHelper helper;
    
    ChoiceDataObserver(ChoiceModeHelper choiceModeHelper, MultiSelectListener multiSelectListener) {
        this.helper = choiceModeHelper;
    }
    
    @Override
    public void onChanged() {
        // In every override the helper is notified before the superclass call.
        ChoiceModeHelper.onAdapterDataChanged(this.helper);
        super.onChanged();
    }
    
    @Override
    public void onItemRangeChanged(final int a, final int b) {
        ChoiceModeHelper.onAdapterDataChanged(this.helper);
        super.onItemRangeChanged(a, b);
    }
    
    @Override
    public void onItemRangeChanged(final int a, final int b, @Nullable final Object o) {
        ChoiceModeHelper.onAdapterDataChanged(this.helper);
        super.onItemRangeChanged(a, b, o);
    }
    
    @Override
    public void onItemRangeInserted(final int a, final int b) {
        ChoiceModeHelper.onAdapterDataChanged(this.helper);
        super.onItemRangeInserted(a, b);
    }
    
    @Override
    public void onItemRangeMoved(final int i, final int j, final int k) {
        ChoiceModeHelper.onAdapterDataChanged(this.helper);
        super.onItemRangeMoved(i, j, k);
    }
    
    @Override
    public void onItemRangeRemoved(final int a, final int b) {
        ChoiceModeHelper.onAdapterDataChanged(this.helper);
        super.onItemRangeRemoved(a, b);
    }
}
