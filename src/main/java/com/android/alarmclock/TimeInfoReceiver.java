/*
 * Broadcast receiver that makes MuslimWidgetTimeInfo update its date for every intent it gets; the
 * intent's content is ignored.
 */
package com.android.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeInfoReceiver extends BroadcastReceiver {
    final MuslimWidgetTimeInfo widgetInfo;

    TimeInfoReceiver(MuslimWidgetTimeInfo widgetInfo) {
        super();
        this.widgetInfo = widgetInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.widgetInfo.updateDate();
    }
}
