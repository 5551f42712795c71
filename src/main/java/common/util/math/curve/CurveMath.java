package common.util.math.curve;

/**
 * Linear interpolation helper.
 */
public final class CurveMath {
    private CurveMath() {
    }

    /**
     * Returns (end - start) * fraction + base.
     */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
