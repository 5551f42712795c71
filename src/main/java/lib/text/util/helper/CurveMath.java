package lib.text.util.helper;

import com.android.util.Logger;

/**
 * Outlined string-building and logging helpers.
 */
public final class CurveMath {
    private CurveMath() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /** Logs msg as an error under tag and starts a builder with text. */
    public static StringBuilder logAndBuild(String tag, String msg, String text) {
        Logger.error(tag, msg);
        return new StringBuilder(text);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static void logConcat(String text, String value, String tag) {
        Logger.info(tag, text + value);
    }

    public static void logConcatInt(String text, int value, String tag) {
        Logger.info(tag, text + value);
    }
}
