package lib.stats.fallback;

import android.content.Context;

import com.android.util.Logger;

/**
 * Statistics fallback used where the HiView service is absent: the event is written to the log.
 */
public final class EventReporter {
    private static final String TAG = "EventReporter";

    private EventReporter() {
    }

    public static void report(Context context, int eventId, String json) {
        Logger.info(TAG, "event " + eventId + " " + json);
    }
}
