/*
 * Lets the user reorder the city list by long-press dragging rows up or down, with swiping turned
 * off. When a dragged row passes over another, onMove hands both adapter positions to
 * CityListAdapter.moveItem, so the adapter carries out the reordering. Every row is accepted as a
 * drop target.
 */
package com.huawei.deskclock.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.android.deskclock.worldclock.CityListAdapter;
import com.huawei.uikit.hwrecyclerview.widget.HwItemTouchHelperEx.Callback;

public class ItemTouchCallback extends Callback {
    private CityListAdapter adapter;

    public ItemTouchCallback(CityListAdapter cityListAdapter) {
        this.adapter = cityListAdapter;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder viewHolder2) {
        // The base class result is discarded, so any row may be a drop target.
        super.canDropOver(recyclerView, viewHolder, viewHolder2);
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        // Only vertical drag flags are set; the swipe flags are 0, which matches
        // isItemViewSwipeEnabled returning false.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder viewHolder2) {
        CityListAdapter cityListAdapter = this.adapter;
        int adapterPosition = viewHolder.getAdapterPosition();
        cityListAdapter.moveItem(adapterPosition, viewHolder2.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so the drag goes on from the
        // new position.
        return true;
    }

    /**
     * Left empty because the swipe flags are 0, so no swipe can complete.
     */
    @Override
    public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
    }
}
