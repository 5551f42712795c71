/*
 * Hands the klaxon to the shared HolidayTask instance's update with true; a null klaxon fails with
 * NullPointerException before that call.
 */
package com.android.deskclock.alarmclock;

import com.huawei.deskclock.holiday.HolidayTask;

import java.util.Objects;

public final class AlarmKlaxonHolidayRunnable implements Runnable {
    public final AlarmKlaxon klaxon;


    public final void run() {
        Objects.requireNonNull(this.klaxon);
        HolidayTask.getInstance().update(this.klaxon, true);
    }

    public AlarmKlaxonHolidayRunnable(AlarmKlaxon klaxon) {
        this.klaxon = klaxon;
    }
}
