/*
 * Curve whose value and velocity are zero for every time gap.
 */
package motion.spring;

class ZeroCurve implements Curve {
    ZeroCurve(SpringModel model) {
    }

    @Override
    public float value(float timeGap) {
        return 0;
    }

    @Override
    public float velocity(float x) {
        return 0;
    }
}
