/*
 * Curve giving a value and a velocity for an elapsed time gap.
 */
package motion.spring;

interface Curve {
    float value(float timeGap);

    float velocity(float timeGap);
}
