package lib.anim.core.common;

import com.huawei.deskclock.R;

/**
 * Attribute array of the thermometer view.
 */
public final class Styleables {
    public static final int[] THERMOMETER_VIEW = R.styleable.ThermometerView;

    private Styleables() {
    }
}
