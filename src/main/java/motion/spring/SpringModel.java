package motion.spring;

/**
 * The spring the curves are built for; the curves take their values as arguments and keep none of
 * its state.
 */
class SpringModel {
}
