/*
 * Callbacks with no arguments, one for an animation's start and one for its end.
 */
package motion.spring;

public interface AnimationListener {
    void onStart();

    void onEnd();
}
