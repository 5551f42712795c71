/*
 * Starts a StringBuilder from text and logs at debug level under the caller's tag. A boolean or
 * int is appended either to an existing builder or to a plain prefix string.
 */
package util.text.log.builder;

import com.android.util.Logger;

/**
 * Outlined string-building and logging helpers.
 */
public final class CurveMath {
    private CurveMath() {
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends to the caller's builder, so the value stays in it after logging.
     */
    public static void logBoolean(StringBuilder builder, boolean value, String tag) {
        Logger.debug(tag, builder.append(value).toString());
    }

    public static void logInt(StringBuilder builder, int value, String tag) {
        Logger.debug(tag, builder.append(value).toString());
    }

    public static void logPrefixedBoolean(String text, boolean value, String tag) {
        Logger.debug(tag, text + value);
    }
}
