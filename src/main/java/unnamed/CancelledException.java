/*
 * An unchecked exception type that adds nothing beyond a serial version id.
 */
package unnamed;

public final class CancelledException extends RuntimeException {
    private static final long serialVersionUID = -6298857009889503852L;
}
