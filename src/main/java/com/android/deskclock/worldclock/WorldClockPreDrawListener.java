/*
 * On a pre-draw it removes itself from the page's saved tree observer while that observer is
 * alive, logs the header's measured height and starts the updater. If the observer is not alive,
 * the listener stays registered and starts the updater again on later passes. It always returns
 * true, so drawing goes on.
 */
package com.android.deskclock.worldclock;

import android.view.ViewTreeObserver;

import base.app.common.helper.CurveMath;

import java.lang.ref.WeakReference;

final class WorldClockPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private WeakReference pageRef;

    WorldClockPreDrawListener(WeakReference weakReference, AlarmsDismissCallback alarmsDismissCallback) {
        this.pageRef = weakReference;
    }

    @Override
    public boolean onPreDraw() {
        WorldClockFragment worldClockFragment = (WorldClockFragment) this.pageRef.get();
        if (worldClockFragment == null) {
            return true;
        }
        if (worldClockFragment.preDrawObserver != null && worldClockFragment.preDrawObserver.isAlive()) {
            worldClockFragment.preDrawObserver.removeOnPreDrawListener(this);
            CurveMath.logWithValue("onPreDraw -> getMeasuredHeight = ", worldClockFragment.headerView.getMeasuredHeight(), "WorldClockPage");
        }
        if (worldClockFragment.updater != null) {
            worldClockFragment.updater.start();
        }
        return true;
    }
}
