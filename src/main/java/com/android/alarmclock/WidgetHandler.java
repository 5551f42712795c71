package com.android.alarmclock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WidgetHandler extends Handler {
    final WidgetDataManager owner;

    WidgetHandler(WidgetDataManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // Every message goes to handleWidgetMessage on this looper's thread before the default
        // handling.
        WidgetDataManager.handleWidgetMessage(this.owner, message);
        super.handleMessage(message);
    }
}
