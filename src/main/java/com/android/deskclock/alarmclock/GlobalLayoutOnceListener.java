/*
 * Runs once after the next layout of the MuslimPanel's no-location card: it unregisters itself,
 * then has noLocationLayout adjust its text widths.
 */
package com.android.deskclock.alarmclock;

import android.view.ViewTreeObserver;

class GlobalLayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MuslimPanel owner;

    GlobalLayoutOnceListener(MuslimPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.noLocationCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.noLocationLayout.adjustTextWidths();
    }
}
