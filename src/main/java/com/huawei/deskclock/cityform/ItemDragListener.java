/*
 * Starts an ItemTouchHelper drag of its row on the first finger-down on the view it is attached
 * to, without waiting for a long press. When TalkBack is on, it also announces the city's display
 * name followed by the dragged label.
 */
package com.huawei.deskclock.cityform;

import android.view.MotionEvent;
import android.view.View;

import com.android.util.ClockUtils;
import com.huawei.deskclock.R;

/**
 * CityListAdapter 拖拽监听器
 */
public final class ItemDragListener implements View.OnTouchListener {
    public final CityViewHolder viewHolder;
    public final CityItem city;
    public final CityListAdapter adapter;

    public ItemDragListener(CityListAdapter adapter, final CityViewHolder viewHolder, final CityItem cityItem) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.city = cityItem;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // startDrag needs the helper created in setupItemTouch; until it exists, touches are
        // ignored. Only ACTION_DOWN starts a drag, so moves and lifts fall through.
        if (adapter.activity.itemTouchHelper != null && event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.activity.itemTouchHelper.startDrag(viewHolder);
            String strLabel = city.getDisplayName() + adapter.activity.getResources().getString(R.string.item_draged);
            if (ClockUtils.isTalkBackEnabled(adapter.activity)) {
                ClockUtils.sendAccessibilityAnnouncement(adapter.activity, strLabel, 0);
            }
        }
        // For click event
        return false;
    }
}
