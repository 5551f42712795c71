package com.android.deskclock.alarmclock;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns for the Voices table.
 */

public class VoiceColumns implements BaseColumns {
    /**
     * Exposes the voice table's content URI alongside the standard BaseColumns id and count names.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.android.deskclock/voice");
}
