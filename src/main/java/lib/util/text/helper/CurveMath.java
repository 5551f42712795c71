/*
 * Logs text with an int appended, at info level under the caller's tag, and joins three strings in
 * order.
 */
package lib.util.text.helper;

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

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
