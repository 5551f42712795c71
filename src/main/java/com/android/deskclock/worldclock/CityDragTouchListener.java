/*
 * Starts a drag of its row through the activity's drag helper when a finger goes down on the view
 * it is attached to; it returns false so the event is not consumed and the view's other touch
 * handling still runs.
 */
package com.android.deskclock.worldclock;

import android.view.MotionEvent;
import android.view.View;

public final class CityDragTouchListener implements android.view.View.OnTouchListener {
    public final CityListAdapter host;
    public final CityItemHolder item;

    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            host.activity.dragHelper.startDrag(item);
        }

        return false;
    }

    public CityDragTouchListener(CityListAdapter adapter, CityItemHolder holder) {
        host = adapter;
        item = holder;
    }
}
