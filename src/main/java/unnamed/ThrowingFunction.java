/*
 * A function whose apply may throw any Throwable, checked exceptions and errors included.
 */
package unnamed;

@FunctionalInterface
public interface ThrowingFunction<T, R> {
    R apply(T input) throws Throwable;
}
