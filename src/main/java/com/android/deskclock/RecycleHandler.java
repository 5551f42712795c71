/*
 * Hands message 1001 to DeskClockApplication.tryRecycleProcess with the application given at
 * construction; binding to the main looper runs that check there, whatever thread posts it.
 */
package com.android.deskclock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the process recycle check (message 1001) on the main thread.
 */
class RecycleHandler extends Handler {
    private final DeskClockApplication app;

    RecycleHandler(DeskClockApplication app) {
        super(Looper.getMainLooper());
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            DeskClockApplication.tryRecycleProcess(app);
        }
    }
}
