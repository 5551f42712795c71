/*
 * Gives the content URI of the deskclock widgets provider, on top of the base column names.
 */
package com.android.deskclock.worldclock;

import android.net.Uri;
import android.provider.BaseColumns;

public class WidgetColumns implements BaseColumns {
    public static final Uri WIDGETS_URI = Uri.parse("content://com.android.deskclock/widgets");
}
