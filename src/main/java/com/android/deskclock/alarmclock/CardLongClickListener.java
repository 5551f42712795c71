/*
 * Long-click listener fixed to one card position: it ignores the clicked view, passes the stored
 * position to AlarmClock.longClickCardView and returns that result, which tells Android whether
 * the long click was consumed.
 */
package com.android.deskclock.alarmclock;

import android.view.View;

public final class CardLongClickListener implements android.view.View.OnLongClickListener {
    public final AlarmClock alarmClock;
    public final int position;

    public CardLongClickListener(AlarmClock alarmClock, int position) {
        this.alarmClock = alarmClock;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.alarmClock.longClickCardView(this.position);
    }
}
