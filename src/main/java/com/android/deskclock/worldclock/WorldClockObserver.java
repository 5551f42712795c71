/*
 * Re-runs the world clock page's query each time the watched content changes, and does nothing
 * once the page is gone. Passing null to the base class means it has no handler to deliver
 * onChange on.
 */
package com.android.deskclock.worldclock;

import android.database.ContentObserver;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class WorldClockObserver extends ContentObserver {
    private WeakReference pageRef;

    public WorldClockObserver(WeakReference weakReference, Handler handler) {
        super(null);
        this.pageRef = weakReference;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        WorldClockFragment worldClockFragment = (WorldClockFragment) this.pageRef.get();
        if (worldClockFragment != null) {
            worldClockFragment.startQuery();
        }
    }
}
