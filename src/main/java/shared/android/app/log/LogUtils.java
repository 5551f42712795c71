/*
 * Starts a StringBuilder from text and writes info-level log lines under the caller's tag, each
 * ending in an int, boolean or string value.
 */
package shared.android.app.log;

import com.android.util.Logger;

/**
 * Outlined string-building and logging helpers.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends to the caller's builder itself, so the value stays in it after the line is logged.
     */
    public static void appendAndLog(StringBuilder builder, int value, String tag) {
        Logger.info(tag, builder.append(value).toString());
    }

    public static void logInt(String text, int value, String tag) {
        Logger.info(tag, text + value);
    }

    public static void logBoolean(String text, boolean value, String tag) {
        Logger.info(tag, text + value);
    }

    public static void logString(String text, String value, String tag) {
        Logger.info(tag, text + value);
    }
}
