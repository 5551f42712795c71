/*
 * Plain holder for the views found in one alarm row, so they can be reached again without a new
 * lookup. Every getter returns what its setter last stored, and null before that.
 */
package com.android.deskclock;

import android.view.View;
import android.widget.CheckBox;

import com.android.deskclock.alarmclock.DayOfWeekLayout;

/**
 * The views of one alarm row, kept in the row's tag.
 */
public class AlarmViewHolder {
    private CheckBox checkBox;
    private DayOfWeekLayout daysOfWeek;
    /**
     * Takes a DigitalClock, whose updateTime redraws the row's time; the holder itself never calls
     * it.
     */
    private DigitalClock digitalClock;
    private View numberTime;

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public DayOfWeekLayout getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(DayOfWeekLayout daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public DigitalClock getDigitalClock() {
        return digitalClock;
    }

    public void setDigitalClock(DigitalClock digitalClock) {
        this.digitalClock = digitalClock;
    }

    public View getNumberTime() {
        return numberTime;
    }

    public void setNumberTime(View numberTime) {
        this.numberTime = numberTime;
    }
}
