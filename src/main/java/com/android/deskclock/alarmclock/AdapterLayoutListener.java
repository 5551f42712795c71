/*
 * Runs once after the view's first global layout: it unregisters itself, then calls
 * MuslimEmptyAdapter.fitHeight so the sizing uses on-screen positions that exist only after
 * layout.
 */
package com.android.deskclock.alarmclock;

import android.view.View;
import android.view.ViewTreeObserver;

class AdapterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MuslimEmptyAdapter adapter;
    final View view;

    AdapterLayoutListener(MuslimEmptyAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        MuslimEmptyAdapter.fitHeight(this.adapter, this.view);
    }
}
