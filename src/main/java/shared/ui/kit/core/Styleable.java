package shared.ui.kit.core;

import com.huawei.deskclock.R;

/**
 * Attribute arrays of the compass views.
 */
public final class Styleable {
    /**
     * 0 needle style, 1 marker style, 2 dial style, 3 radius.
     */
    public static final int[] baseCompassAttrs = R.styleable.BaseCompassView;

    /**
     * 0 inner ring style, 1 outer ring style.
     */
    public static final int[] compassAttrs = R.styleable.CompassView;

    private Styleable() {
    }
}
