/*
 * Declares an empty interface with no methods in the timer package.
 */
package com.android.deskclock.timer;

public interface TimePickerCallback {
}
