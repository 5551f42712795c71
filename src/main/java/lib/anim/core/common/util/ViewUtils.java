package lib.anim.core.common.util;

import android.content.Context;

import animation.kit.base.res.util.FloatArrayParser;

/**
 * The thermometer view's names for the shared neumorphism view helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static float[] parseFloatArray(String text) {
        return FloatArrayParser.parse(text);
    }

    public static int dpToPx(Context context, float dp) {
        return shared.ui.kit.core.util.ViewUtils.dpToPx(context, dp);
    }
}
