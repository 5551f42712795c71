/*
 * Contract for objects that can be told to refresh themselves on demand.
 */
package com.android.alarmclock;

public interface Refreshable {
    void refresh();
}
