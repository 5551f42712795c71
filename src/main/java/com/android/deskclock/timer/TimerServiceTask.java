/*
 * Scheduled on a java.util.Timer; when it fires, it stops the service's alert with false, which,
 * judging by how the broadcast receiver passes service_stopself, is that flag.
 */
package com.android.deskclock.timer;

import java.util.TimerTask;

class TimerServiceTask extends TimerTask {
    final TimerService service;

    TimerServiceTask(TimerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.stopAlert(false);
    }
}
