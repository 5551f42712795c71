/*
 * Starts StringBuilders from one string or two joined strings, and logs info-level lines under the
 * caller's tag that end in an int or a boolean.
 */
package support.strings.builders.outline;

import com.android.util.Logger;

/**
 * Outlined string-building and logging helpers.
 */
public final class BuilderOutline {
    private BuilderOutline() {
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static void logWithInt(String text, int value, String tag) {
        Logger.info(tag, text + value);
    }

    /**
     * Appends to the caller's builder itself, so the boolean stays in it after logging.
     */
    public static void appendAndLog(StringBuilder builder, boolean value, String tag) {
        Logger.info(tag, builder.append(value).toString());
    }
}
