/*
 * Provides the content URI of the next-alert-time table that NextAlertTime reads and writes.
 */
package com.android.deskclock.alarmclock;

import android.net.Uri;
import android.provider.BaseColumns;

public class NextAlertTimeColumns implements BaseColumns {
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.android.deskclock/next_alert_time");
}
