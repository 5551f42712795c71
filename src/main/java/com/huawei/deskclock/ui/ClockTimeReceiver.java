/*
 * Refreshes the analog clock's state and redraws it for every non-null broadcast intent it
 * receives, whatever its action.
 */
package com.huawei.deskclock.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClockTimeReceiver extends BroadcastReceiver {
    final AnalogClockView clockView;

    ClockTimeReceiver(AnalogClockView analogclockview) {
        super();
        clockView = analogclockview;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent leaves the clock untouched.
        if (intent == null) {
            return;
        } else {
            clockView.updateClockState();
            clockView.invalidate();
            return;
        }
    }
}
