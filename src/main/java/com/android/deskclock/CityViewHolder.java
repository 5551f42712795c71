/*
 * Plain holder for the views found in one world clock row, plus the row's SwipeController, so they
 * can be reached again without a new lookup. Every getter returns what its setter last stored, and
 * null before that.
 */
package com.android.deskclock;

import android.widget.TextView;

import com.android.deskclock.worldclock.ClockDValueTextView;

import huawei.android.widget.SwipeLayout;

/**
 * The views of one world clock row, kept in the row's tag.
 */
public class CityViewHolder {
    private TextView cityLabel;
    /**
     * The clock shows the city's time once setTimeZone gets the city's zone, and handleIntent
     * redraws it on a time broadcast.
     */
    private DigitalClock digitalClock;
    private ClockDValueTextView gmtValue;
    private SwipeLayout swipeLayout;
    /**
     * The only field that is not a view; the holder just stores it.
     */
    private SwipeController swipeController;

    public TextView getCityLabel() {
        return cityLabel;
    }

    public void setCityLabel(TextView cityLabel) {
        this.cityLabel = cityLabel;
    }

    public DigitalClock getDigitalClock() {
        return digitalClock;
    }

    public void setDigitalClock(DigitalClock digitalClock) {
        this.digitalClock = digitalClock;
    }

    public ClockDValueTextView getGmtValue() {
        return gmtValue;
    }

    public void setGmtValue(ClockDValueTextView gmtValue) {
        this.gmtValue = gmtValue;
    }

    public SwipeLayout getSwipeLayout() {
        return swipeLayout;
    }

    public void setSwipeLayout(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    public SwipeController getSwipeController() {
        return swipeController;
    }

    public void setSwipeController(SwipeController swipeController) {
        this.swipeController = swipeController;
    }
}
