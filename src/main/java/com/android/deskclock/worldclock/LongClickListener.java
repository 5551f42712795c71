/*
 * Passes long clicks to WorldClockFragment.handleLongClick for its fragment and returns that
 * result, which tells the view whether the long click was consumed.
 */
package com.android.deskclock.worldclock;

import android.view.View;

public final class LongClickListener implements android.view.View.OnLongClickListener {

    public final boolean onLongClick(View view) {
        return WorldClockFragment.handleLongClick(page);
    }

    public final WorldClockFragment page;
    public LongClickListener(WorldClockFragment fragment) {
        this.page = fragment;
    }
}
