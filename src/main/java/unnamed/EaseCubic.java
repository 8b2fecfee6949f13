/*
 * Cubic easing with t the elapsed time, b the start value, c the change and d the duration.
 */
package unnamed;

public class EaseCubic implements Easing {
    @Override
    public double easeOutCubic(double t, double b, double c, double d) {
        // At t equal to d, t becomes 0 after the shift, so the result is b+c.
        t /= d;
        t--;
        return c * ((t * t * t) + 1) + b;
    }

    @Override
    public double easeInOutCubic(double t, double b, double c, double d) {
        if ((t /= d / 2) < 1) {
            return c / 2 * t * t * t + b;
        }
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }
}
