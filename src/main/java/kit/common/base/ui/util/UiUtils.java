/*
 * Passes size conversion, theme lookup, dark-mode checks and gradient filling on to
 * shared.ui.kit.core.util.ViewUtils. The font scale is the only value read directly, from the
 * context's configuration.
 */
package kit.common.base.ui.util;

import android.content.Context;
import android.util.TypedValue;

import shared.ui.kit.core.util.ViewUtils;

/**
 * The clock views' names for the shared neumorphism view helpers.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return ViewUtils.dpToPx(context, dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return ViewUtils.dpToPxFloat(context, dp);
    }

    public static float getFontScale(Context context) {
        // fontScale is the user's text-size setting, 1.0 at the default size.
        return context.getResources().getConfiguration().fontScale;
    }

    public static TypedValue resolveAttribute(Context context, int attr) {
        return ViewUtils.resolveAttribute(context, attr);
    }

    public static boolean isDarkSkin() {
        return ViewUtils.isDarkMode();
    }

    /**
     * Fills out in place, so out's length sets the number of colour steps.
     */
    public static void fillTwoColorGradient(int start, int end, int[] out) {
        ViewUtils.fillLinearGradient(start, end, out);
    }

    /**
     * start is at index 0, center is reached halfway through out, and end is at the last index.
     */
    public static void fillThreeColorGradient(int start, int center, int end, int[] out) {
        ViewUtils.fillGradient(start, center, end, out);
    }
}
