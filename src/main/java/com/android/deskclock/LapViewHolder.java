package com.android.deskclock;

import android.widget.TextView;

/**
 * The text views of a stopwatch lap row: the lap number, the lap time and the total time.
 */
public class LapViewHolder {
    private TextView lapNumber;
    private TextView lapTime;
    private TextView lapTotal;

    public TextView getLapNumber() {
        return lapNumber;
    }

    public void setLapNumber(TextView lapNumber) {
        this.lapNumber = lapNumber;
    }

    public TextView getLapTime() {
        return lapTime;
    }

    public void setLapTime(TextView lapTime) {
        this.lapTime = lapTime;
    }

    public TextView getLapTotal() {
        return lapTotal;
    }

    public void setLapTotal(TextView lapTotal) {
        this.lapTotal = lapTotal;
    }
}
