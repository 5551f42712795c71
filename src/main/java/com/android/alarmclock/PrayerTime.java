/*
 * One prayer alarm's label and time of day, copied from an alarm row; toString is what the debug
 * log prints.
 */
package com.android.alarmclock;

public class PrayerTime {
    String label;
    int hour;
    int minutes;

    public PrayerTime(String label, int hour, int minutes) {
        super();
        this.label = label;
        this.hour = hour;
        this.minutes = minutes;
    }

    @Override
    public String toString() {
        return "MuslimClock [type=" + this.label + ", hour=" + this.hour + ", minutes=" + this.minutes + "]";
    }
}
