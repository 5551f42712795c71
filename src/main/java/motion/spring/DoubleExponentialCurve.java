/*
 * Sum of two exponentials: velocity() gives initialValue·e^(rateA·t) + endValue·e^(rateB·t), and
 * value() gives its time derivative, with each term scaled by its own rate.
 */
package motion.spring;

class DoubleExponentialCurve implements Curve {
    float initialValue;
    float endValue;
    float rateA;
    float rateB;

    DoubleExponentialCurve(
            SpringModel model,
            float initialValue,
            float endValue,
            float rate1,
            float rate2) {
        this.initialValue = initialValue;
        this.endValue = endValue;
        rateA = rate1;
        rateB = rate2;
    }

    @Override
    public float value(float timeGap) {
        // At timeGap 0 both exponentials are 1, giving initialValue·rateA + endValue·rateB.
        return (this.initialValue * this.rateA
                * (float) Math.pow(Math.E, this.rateA * timeGap))
                + (this.endValue * this.rateB
                * (float) Math.pow(Math.E, this.rateB * timeGap));
    }

    @Override
    public float velocity(float timeGap) {
        // At timeGap 0 this is initialValue + endValue.
        return (this.initialValue * (float) Math.pow(Math.E, this.rateA * timeGap))
                + (this.endValue * (float) Math.pow(Math.E, this.rateB * timeGap));
    }
}
