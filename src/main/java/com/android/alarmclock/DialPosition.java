/*
 * Offset of one dial number from the dial centre, in pixels, with y pointing up.
 */
package com.android.alarmclock;

public class DialPosition {
    float x;
    float y;
}
