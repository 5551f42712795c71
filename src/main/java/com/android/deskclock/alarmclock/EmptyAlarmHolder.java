/*
 * Empty package-private class with no fields or methods.
 */
package com.android.deskclock.alarmclock;

class EmptyAlarmHolder {
}
