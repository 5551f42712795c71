package kit.common.base.ui;

import com.huawei.deskclock.R;

/**
 * Attribute arrays of the neumorphism clock views.
 */
public final class Styleables {
    /**
     * 0 minute hand, 1 hub, 2 hour hand, 3 ticks, 4 tick element, 5 tick dot (effect styles), 6 radius.
     */
    public static final int[] CLOCK = R.styleable.NeumorphismClock;

    /**
     * 0 labels, 1 hour centre, 2 hour end, 3 hour start, 4 minute end, 5 minute start, 6 text colour.
     */
    public static final int[] FACE = R.styleable.NeumorphismClockFace;

    /**
     * Same layout as FACE, for the stopwatch subdial.
     */
    public static final int[] SUBDIAL_FACE = R.styleable.NeumorphismSubdialFace;

    private Styleables() {
    }
}
