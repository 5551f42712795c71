/*
 * Runnable posted by TimeTickReceiver that calls the widget view's updateTime when the handler
 * runs it.
 */
package com.android.alarmclock;

public final class TimeUpdateTask implements Runnable {
    public final TimeTickReceiver owner;

    @Override
    public final void run() {
        this.owner.widgetView.updateTime();
    }

    public TimeUpdateTask(TimeTickReceiver owner) {
        super();
        this.owner = owner;
    }
}
