/*
 * Starts StringBuilders from text, optionally followed by a number and a suffix, and writes
 * info-level log lines under the caller's tag with an int, string or boolean appended.
 */
package outline.text.log.helper;

import com.android.util.Logger;

/**
 * Outlined string-building and logging helpers.
 */
public final class LogText {
    private LogText() {
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderWithNumber(String text, int value, String suffix) {
        return new StringBuilder(text).append(value).append(suffix);
    }

    /**
     * The int is appended to the caller's builder itself, so it stays there after logging.
     */
    public static void appendNumberAndLog(StringBuilder builder, int value, String tag) {
        Logger.info(tag, builder.append(value).toString());
    }

    public static void logJoined(String text, String value, String tag) {
        Logger.info(tag, text + value);
    }

    public static void logWithFlag(String text, boolean value, String tag) {
        Logger.info(tag, text + value);
    }
}
