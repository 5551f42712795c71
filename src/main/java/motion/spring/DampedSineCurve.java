/*
 * Damped oscillation curve. velocity() evaluates e^(decayRate·t)·(initialValue·cos(frequency·t) +
 * amplitude·sin(frequency·t)), and value() returns the time derivative of that same expression, so
 * both read the same four fields.
 */
package motion.spring;

class DampedSineCurve implements Curve {
    float initialValue;
    float amplitude;
    float frequency;
    float decayRate;

    DampedSineCurve(
            SpringModel model,
            float initialValue,
            float amplitude,
            float angularFrequency,
            float decayFactor) {
        this.initialValue = initialValue;
        this.amplitude = amplitude;
        frequency = angularFrequency;
        decayRate = decayFactor;
    }

    @Override
    public float value(float timeGap) {
        float factor = (float) Math.pow(Math.E, timeGap* decayRate);
        float wt = (float) Math.cos(timeGap* frequency);
        float st = (float) Math.sin(timeGap* frequency);
        // Product rule on velocity's expression gives a decay term plus an oscillation term; at
        // timeGap 0 this reduces to decayRate·initialValue + amplitude·frequency.
        return (decayRate * factor * (this.initialValue * wt + this.amplitude * st))
                + (factor * (this.amplitude * frequency * wt
                - this.frequency * this.initialValue * st));
    }

    @Override
    public float velocity(float timeGap) {
        float factor = (float) Math.pow(Math.E, timeGap* decayRate);
        float wt = initialValue * (float) Math.cos(timeGap* frequency);
        float st = (float) Math.sin(timeGap* frequency);
        // At timeGap 0 the factor and cos are 1 and sin is 0, so the result is initialValue.
        return factor * (wt + this.amplitude * st);
    }
}
