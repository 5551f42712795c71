/*
 * Moves log lines buffered in the "alarmLog" shared preferences into the log file, then empties
 * that store. Each stored value is passed, with the clock's activity as context, to
 * AppUtils.writeLogToFile under the tag "initWriteToFile". The preferences are cleared only after
 * every value has been written.
 */
package com.android.deskclock.alarmclock;

import android.content.SharedPreferences;

import com.android.util.AppUtils;
import com.android.util.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class AlarmClockWriteLogRunnable implements Runnable {
    public final AlarmClock alarmClock;

    public final void run() {
        AlarmClock clock = this.alarmClock;
        Objects.requireNonNull(clock);
        Logger.d("AlarmClock", "writeToFile start");
        SharedPreferences prefs = AppUtils.getSharedPreferences(clock.getActivity(), "alarmLog", 32768);
        Map hashMap = new HashMap();
        if (prefs.getAll() instanceof Map) {
            hashMap = prefs.getAll();
        }
        // An empty store returns here before the editor is touched, so nothing is cleared.
        if (hashMap == null) {
            Logger.d("AlarmClock", "map is null");
            return;
        }
        Collection values = hashMap.values();
        if (values.isEmpty()) {
            Logger.d("AlarmClock", "mapInfo is empty");
            return;
        }
        for (Object obj : values) {
            // Each value is cast to String, so a stored non-String value throws ClassCastException
            // here, and the clear below is then never reached.
            AppUtils.writeLogToFile("initWriteToFile", (String) obj, clock.getActivity());
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        // commit writes the cleared store synchronously, so the next run sees only entries added
        // after this point.
        editor.commit();
    }

    public AlarmClockWriteLogRunnable(AlarmClock clock) {
        this.alarmClock = clock;
    }
}
