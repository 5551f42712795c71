/*
 * Runs the service's periodic check, then reposts itself on the service handler every 10 seconds,
 * so it loops until removed from that handler.
 */
package com.android.deskclock.timer;

class TimerRefreshRunnable implements Runnable {
    final TimerService service;

    TimerRefreshRunnable(TimerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.periodicCheck();
        service.handler.postDelayed(this, 10000L);
    }
}
