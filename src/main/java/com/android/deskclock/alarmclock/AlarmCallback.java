package com.android.deskclock.alarmclock;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface AlarmCallback {
}
