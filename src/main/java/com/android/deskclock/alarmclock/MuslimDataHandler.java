/*
 * Runs MuslimDataService.updatePrayerTimes on the looper of the thread that created this handler
 * when a message with what 1 arrives; other messages are ignored.
 */
package com.android.deskclock.alarmclock;

import android.os.Handler;
import android.os.Message;

class MuslimDataHandler extends Handler {
    final MuslimDataService service;

    MuslimDataHandler(MuslimDataService muslimDataService) {
        this.service = muslimDataService;
    }

    public void handleMessage(Message message) {
        if (message.what == 1) {
            this.service.updatePrayerTimes();
        }
    }
}
