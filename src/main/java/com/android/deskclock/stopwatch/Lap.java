package com.android.deskclock.stopwatch;

/**
 * A recorded lap: its interval time, moved up by 10 ms when the hundredths carry over,
 * and the stopwatch total time at that lap.
 */
class Lap {

    // Stopwatch total time when this lap was recorded
    long elapsedTime;

    // Interval time of this lap
    long roundedTime;

    /**
     * The parameters are the lap interval and the stopwatch total. For example, interval 1237 and
     * total 5895 give 7 + (4658 % 10 = 8) = 15, which is at least 10, so the interval becomes
     * 1247.
     */
    Lap(long elapsedTime, long accumulatedTime) {
        final long hundredth = elapsedTime % 10;
        final long millisBelowHundredth = (accumulatedTime - elapsedTime) % 10;
        if (hundredth + millisBelowHundredth >= 10) {
            elapsedTime += 10;
        }

        // Each field takes the opposite-named parameter.
        this.elapsedTime = accumulatedTime;
        this.roundedTime = elapsedTime;
    }
}
