package com.android.deskclock.alarmclock;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Reloads the alarm list on every change to the stored alarms, and refreshes the next-alarm text.
 */
final class AlarmContentObserver extends ContentObserver {
    private final WeakReference<AlarmClock> pageRef;

    AlarmContentObserver(Handler handler, WeakReference<AlarmClock> pageRef) {
        super(handler);
        this.pageRef = pageRef;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        AlarmClock alarmClock = pageRef.get();
        if (alarmClock == null) {
            return;
        }
        // A change may come from any thread; the list and the text are refreshed on the UI thread.
        Activity activity = alarmClock.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                alarmClock.startQuery();
                alarmClock.updateNextAlarmInfo();
            });
        }
    }
}
