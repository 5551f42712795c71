/*
 * For each broadcast it queues a TimeUpdateTask on the widget view's handler, so updateTime runs
 * on that handler's thread and not inside onReceive.
 */
package com.android.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeTickReceiver extends BroadcastReceiver {
    final DigitalClockWidgetViewLeft widgetView;

    TimeTickReceiver(DigitalClockWidgetViewLeft widgetView) {
        super();
        this.widgetView = widgetView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.widgetView.mHandler.post(new TimeUpdateTask(this));
    }
}
