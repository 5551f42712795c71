/*
 * Reacts to time broadcasts for a WorldAnalogClock. Unless the clock is in mode 2, it first adopts
 * the time zone carried by a timezone-change intent. It then recomputes the clock's time and
 * redraws.
 */
package com.android.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.util.AppUtils;

class TimeChangeReceiver2 extends BroadcastReceiver {

	final WorldAnalogClock clock;
		TimeChangeReceiver2(WorldAnalogClock clock) {
			super();
			this.clock = clock;
		}
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (clock.mMode != 2) {
                if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                    String tz = AppUtils.getStringExtra(intent, "time-zone");
                    // A timezone-change intent without the time-zone extra is dropped entirely,
                    // with no recompute or redraw.
                    if (tz == null) {
                        return;
                    }
                    clock.mTimeZone = tz;
                }
            }

            clock.onTimeChanged();
            clock.invalidate();
        }
    }
