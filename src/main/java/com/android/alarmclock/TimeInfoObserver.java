package com.android.alarmclock;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Both onChange overloads call WidgetTimeInfo.updateTime on the handler's thread.
 */
class TimeInfoObserver extends ContentObserver {
    final WidgetTimeInfo clockInfo;

    TimeInfoObserver(WidgetTimeInfo info, Handler handler) {
        super(handler);
        this.clockInfo = info;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.clockInfo.updateTime();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        this.clockInfo.updateTime();
    }
}
