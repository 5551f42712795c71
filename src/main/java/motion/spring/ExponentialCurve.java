/*
 * Linear-times-exponential curve: velocity() gives (amplitude·t + initialValue)·e^(rate·t), and
 * value() gives its time derivative.
 */
package motion.spring;

class ExponentialCurve implements Curve {
    float initialValue;
    float amplitude;
    float rate;

    ExponentialCurve(SpringModel model, float initialValue, float velocity, float stiffness) {
        this.initialValue = initialValue;
        amplitude = velocity;
        rate = stiffness;
    }

    @Override
    public float value(float timeGap) {
        float factor = (float) Math.pow(Math.E, rate * timeGap);
        // Product rule gives rate·(amplitude·t + initialValue)·e^(rate·t) + amplitude·e^(rate·t),
        // which is rate·initialValue + amplitude at t 0.
        return (this.amplitude * timeGap + this.initialValue) * rate * factor
                + this.amplitude * factor;
    }

    @Override
    public float velocity(float timeGap) {
        return (float) ((this.amplitude * timeGap + this.initialValue)
                * Math.pow(Math.E, rate * timeGap));
    }
}
