/*
 * Forwards every touch on the city list to FaCityManagerActivity.onListTouch and returns its
 * result, so whether the list still handles the event is decided there.
 */
package com.huawei.deskclock.cityform;

import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表触摸监听器
 */
public final class ActivityTouchListener implements View.OnTouchListener {

    public final FaCityManagerActivity activity;

    public ActivityTouchListener(FaCityManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return activity.onListTouch(view, event);
    }
}
