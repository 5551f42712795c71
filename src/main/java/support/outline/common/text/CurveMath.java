/*
 * Builds an IntentFilter for a single action, starts StringBuilders, and logs a message ending in
 * a boolean, string or int value. The string variant logs at debug level; the others log at info.
 */
package support.outline.common.text;

import android.content.IntentFilter;

import com.android.util.Logger;

/**
 * Outlined string-building, logging and intent-filter helpers.
 */
public final class CurveMath {
    private CurveMath() {
    }

    public static IntentFilter createIntentFilter(String action) {
        return new IntentFilter(action);
    }

    public static StringBuilder startMessage(String text) {
        return new StringBuilder(text);
    }

    /**
     * The boolean is appended to the caller's builder, so it stays there after logging.
     */
    public static void logMessage(StringBuilder builder, boolean value, String tag) {
        Logger.info(tag, builder.append(value).toString());
    }

    public static void logDebug(String text, String value, String tag) {
        Logger.debug(tag, text + value);
    }

    public static void logInt(String text, int value, String tag) {
        Logger.info(tag, text + value);
    }
}
