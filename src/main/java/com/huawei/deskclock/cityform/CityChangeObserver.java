/*
 * Reacts to content changes by asking the city manager activity to reapply its bottom margin,
 * holding the activity only weakly so the observer does not keep it alive.
 */
package com.huawei.deskclock.cityform;

import android.database.ContentObserver;
import android.os.Handler;

import java.lang.ref.WeakReference;

class CityChangeObserver extends ContentObserver {
    /**
     * Cleared once the activity is collected; onChange then does nothing.
     */
    private WeakReference activityRef;

    public CityChangeObserver(Handler handler, FaCityManagerActivity faCityManagerActivity) {
        super(handler);
        this.activityRef = new WeakReference(faCityManagerActivity);
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onChange(boolean selfChange) {
        FaCityManagerActivity activity;
        WeakReference weakReference = activityRef;
        if (weakReference != null && (activity = (FaCityManagerActivity) weakReference.get()) != null) {
            activity.applyBottomMargin();
        }
    }
}
