/*
 * Extends ValueObserver for type T with a readiness query.
 */
package unnamed;

public interface ValueChecker<T> extends ValueObserver<T> {
    boolean isReady();
}
