/*
 * Joins a text and an int, either logging the result at info level under a tag or returning a
 * builder that callers may extend.
 */
package app.common.text.util;

import com.android.util.Logger;

/**
 * Outlined string-building and logging helpers.
 */
public final class CurveMath {
    private CurveMath() {
    }

    public static void logValue(String text, int value, String tag) {
        Logger.info(tag, text + value);
    }

    public static StringBuilder newBuilder(String text, int value, String suffix) {
        return new StringBuilder(text).append(value).append(suffix);
    }
}
