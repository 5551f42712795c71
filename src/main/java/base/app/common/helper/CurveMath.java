/*
 * Logs a text followed by an int at debug level under the given tag.
 */
package base.app.common.helper;

import com.android.util.Logger;

/**
 * Outlined logging helper.
 */
public final class CurveMath {
    private CurveMath() {
    }

    public static void logWithValue(String text, int value, String tag) {
        Logger.debug(tag, text + value);
    }
}
