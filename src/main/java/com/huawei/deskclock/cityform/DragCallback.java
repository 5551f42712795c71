/*
 * Drives drag reordering of the city list for ItemTouchHelper. Moves go to
 * FaCityManagerActivity.onItemMove, and drag-state changes go to onDragStateChanged, which sets
 * the activity's elevateState flag. onChildDraw consumes that flag once, raising or lowering the
 * dragged row. Swiping does nothing.
 */
package com.huawei.deskclock.cityform;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * CityListAdapter 拖拽回调
 */
class DragCallback extends ItemTouchHelper.SimpleCallback {

    final FaCityManagerActivity activity;

    final float elevation;

    DragCallback(FaCityManagerActivity activity, int dragDirs, int swipeDirs,
        float elevation) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
        this.elevation = elevation;
    }

    @Override
    public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder source, RecyclerView
            .ViewHolder target) {
        return FaCityManagerActivity.onItemMove(activity, source, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int state) {
        super.onSelectedChanged(viewHolder, state);
        FaCityManagerActivity.onDragStateChanged(activity, state);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A single-city card never starts a drag on long press; every other form name allows it.
        return !"JS_CARD".equals(activity.formName);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView
            .ViewHolder viewHolder, float dX, float dY, int actionState, boolean
            isCurrentlyActive) {
        if (activity.adapter == null || viewHolder == null || viewHolder.itemView == null) {
            return;
        }
        int pos = viewHolder.getAdapterPosition();
        // Clamps the vertical offset so the first row cannot be drawn above its slot and the last
        // row cannot be drawn below it. Example: with 3 items, row 2 dragged with dY 15 is drawn
        // at dY 0, while row 1 keeps its dY.
        if (pos == 0 && dY <= 0 || pos == activity.adapter.getItemCount() - 1 && dY
                >= 0) {
            dY = 0;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                isCurrentlyActive);
        // -1 means the last state change was already applied. Resetting the flag after use sets
        // the elevation once per state change rather than on every frame.
        if (activity.elevateState != -1) {
            viewHolder.itemView
                    .setElevation(activity.elevateState == 1 ? elevation : 0.0f);
            activity.elevateState = -1;
        }
        if (viewHolder instanceof CityViewHolder) {
            ((CityViewHolder) viewHolder).getDivider().setVisibility(View.INVISIBLE);
        }
    }
}
