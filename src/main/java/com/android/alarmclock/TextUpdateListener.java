/*
 * Declares a single callback that is handed a city string.
 */
package com.android.alarmclock;

public interface TextUpdateListener{
   void update(String city);
}
