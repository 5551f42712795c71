package common.outline.util.math;

import android.view.View;

/**
 * Outlined string-building and alpha helpers.
 */
public final class CurveMath {
    private CurveMath() {
    }

    public static StringBuilder stringBuilder(String text) {
        return new StringBuilder(text);
    }

    /** How far the view's alpha is from the given one. */
    public static double alphaDelta(View view, float alpha) {
        return Math.abs(view.getAlpha() - alpha);
    }
}
