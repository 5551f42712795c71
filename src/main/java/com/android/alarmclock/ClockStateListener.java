/*
 * Declares an empty interface with no methods, so implementers take on no obligations.
 */
package com.android.alarmclock;

public interface ClockStateListener {
}
