/*
 * Logs text with an int value appended, at info level under the caller's tag.
 */
package common.text.builder.helper;

import com.android.util.Logger;

/**
 * Outlined logging helper.
 */
public final class CurveMath {
    private CurveMath() {
    }

    public static void logWithValue(String text, int value, String tag) {
        Logger.info(tag, text + value);
    }
}
