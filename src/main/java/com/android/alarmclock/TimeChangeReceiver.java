package com.android.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.util.AppUtils;

import java.util.TimeZone;

/**
 * Redraws the digital widget clock on TIME_TICK, TIME_SET and TIMEZONE_CHANGED. A zone change is
 * taken over only while the view shows the phone's zone.
 */
class TimeChangeReceiver extends BroadcastReceiver {
    final WidgetTimeInfo widgetInfo;

    TimeChangeReceiver(WidgetTimeInfo widgetInfo) {
        super();
        this.widgetInfo = widgetInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction()) && widgetInfo.followsDeviceZone) {
            String timeZone = AppUtils.getStringExtra(intent, "time-zone");
            WidgetTimeInfo.setTimeZone(widgetInfo, timeZone == null ? TimeZone.getDefault().getID() : timeZone);
        }
        widgetInfo.updateTime();
    }
}
