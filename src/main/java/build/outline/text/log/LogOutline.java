/*
 * Static helpers that build a message from a text and a value and send it to the log under a tag,
 * at debug or info level.
 */
package build.outline.text.log;

import com.android.util.Logger;

/**
 * Outlined string-building and logging helpers.
 */
public final class LogOutline {
    private LogOutline() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends to the caller's own builder, so the value stays in it after logging.
     */
    public static void appendAndLog(StringBuilder builder, int value, String tag) {
        Logger.debug(tag, builder.append(value).toString());
    }

    public static void logInfoInt(String text, int value, String tag) {
        Logger.info(tag, text + value);
    }

    public static void logDebugInt(String text, int value, String tag) {
        Logger.debug(tag, text + value);
    }

    public static void logInfoString(String text, String value, String tag) {
        Logger.info(tag, text + value);
    }
}
