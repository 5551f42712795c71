/*
 * Runs once on the panel's no-location card: after the card's first global layout it unregisters
 * itself, then asks noLocationLayout to adjust its text widths.
 */
package com.android.deskclock.alarmclock;

import android.view.ViewTreeObserver;

class DeferredLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MuslimPanel holder;

    DeferredLayoutListener(MuslimPanel noLocationLineCard) {
        this.holder = noLocationLineCard;
    }

    @Override
    public void onGlobalLayout() {
        holder.noLocationCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        holder.noLocationLayout.adjustTextWidths();
    }
}
