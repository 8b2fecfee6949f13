package unnamed;

/**
 * An easing curve: the value at time t of a change from b by c over duration d.
 */
public interface Easing {
    double easeOutCubic(double t, double b, double c, double d);

    double easeInOutCubic(double t, double b, double c, double d);
}
