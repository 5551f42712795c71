/*
 * Wraps MetaBallPath.doUpdate in a Runnable, so each run performs one update.
 */
package com.android.deskclock.alarmclock;

public class MetaBallUpdateTask implements Runnable {
    final MetaBallPath path;

    public MetaBallUpdateTask(MetaBallPath path) {
        this.path = path;
    }

    @Override
    public void run() {
        path.doUpdate();
    }
}
