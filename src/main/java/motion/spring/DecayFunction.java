/*
 * Scales a Float by (gap + 1)^(-0.18·decayRate); the default rate 0 leaves every value unchanged.
 */
package motion.spring;

/**
 * 衰减函数。
 * 返回原值的指定间距衰减倍数
 */
public class DecayFunction {
    private static final float defaultDecayRate = 0;
    private float decayRate;

    public DecayFunction() {
        this.decayRate = defaultDecayRate;
    }

    public DecayFunction(float decayRate) {
        this.decayRate = decayRate;
    }

    public Object apply(Object pre, int gap) {
        float value = (Float) pre;
        // For example, decayRate 1 and gap 1 give 2^-0.18 ≈ 0.883 times pre.
        return ((float) (value * Math.pow(gap + 1, -decayRate * 0.18f)));
    }
}
