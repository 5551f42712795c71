package com.android.deskclock;

/**
 * Start-up work kept off the main thread: fills in the default alarm ringtone when none is set.
 */
class AppInitTask implements Runnable {
    private final DeskClockApplication app;

    AppInitTask(DeskClockApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        DeskClockApplication.checkDefaultAlarmAlert(app);
    }
}
