/*
 * Rebuilds the label of one ClockDValueTextView on each non-null broadcast, formatting its stored
 * time zone id again with the receiving context.
 */
package com.android.deskclock.worldclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClockValueReceiver extends BroadcastReceiver {
    final ClockDValueTextView view;

    ClockValueReceiver(ClockDValueTextView clockDValueTextView) {
        this.view = clockDValueTextView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            this.view.setText(this.view.formatZoneLabel(context, this.view.timeZoneId));
        }
    }
}
