package shared.ui.kit.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;

import com.huawei.deskclock.R;

/**
 * Size, theme and colour helpers shared by the neumorphism views.
 */
public final class ViewUtils {
    /**
     * Platform theme attributes the neumorphism views read, mapped to the app resource that stands
     * for each when the theme does not define it.
     */
    private static final SparseIntArray THEME_FALLBACKS = new SparseIntArray();

    static {
        // label text size
        THEME_FALLBACKS.put(0x020100EB, R.dimen.neumorphism_label_text_size);
        // label font family names
        THEME_FALLBACKS.put(0x020100EF, R.string.neumorphism_label_font_family);
        THEME_FALLBACKS.put(0x020100F0, R.string.neumorphism_label_font_family);
        // label opacity and ring opacity
        THEME_FALLBACKS.put(0x020100FE, R.dimen.neumorphism_label_alpha);
        THEME_FALLBACKS.put(0x02010124, R.dimen.neumorphism_ring_alpha);
    }

    private ViewUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dpToPxFloat(context, dp));
    }

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The display size zoom: current density over the device's stable density, 1 when unzoomed.
     */
    public static float getDisplayScale(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEVICE_STABLE;
    }

    /**
     * Resolves a theme attribute; a platform attribute the theme lacks is answered with the app
     * resource that stands for it (see THEME_FALLBACKS).
     */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            int fallback = THEME_FALLBACKS.get(attr);
            if (fallback != 0) {
                context.getResources().getValue(fallback, value, true);
            }
        }
        return value;
    }

    public static int resolveColor(Context context, int attr) {
        TypedValue value = resolveAttribute(context, attr);
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static boolean isDarkMode() {
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Fills out with colours running evenly from start over center to end.
     */
    public static void fillGradient(int start, int center, int end, int[] out) {
        int last = out.length - 1;
        for (int i = 0; i <= last; i++) {
            float t = last == 0 ? 0f : 2f * i / last;
            out[i] = t <= 1f ? blend(start, center, t) : blend(center, end, t - 1f);
        }
    }

    /**
     * Fills out with colours running evenly from start to end.
     */
    public static void fillLinearGradient(int start, int end, int[] out) {
        int last = out.length - 1;
        for (int i = 0; i <= last; i++) {
            out[i] = blend(start, end, last == 0 ? 0f : (float) i / last);
        }
    }

    private static int blend(int from, int to, float t) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            color |= Math.round(a + (b - a) * t) << shift;
        }
        return color;
    }
}
