/*
 * On message 101, restarts the path through start; the path animation listener posts this message
 * 200 ms after an animation ends.
 */
package com.android.deskclock.alarmclock;

import android.os.Handler;
import android.os.Message;

class MetaBallPathHandler extends Handler {
    final MetaBallPath path;

    MetaBallPathHandler(MetaBallPath path, EmptyAlarmHolder holder) {
        this.path = path;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 101) {
            path.start();
        }
    }
}
