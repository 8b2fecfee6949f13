/*
 * A one-argument callback whose accept may throw any Throwable.
 */
package unnamed;

@FunctionalInterface
public interface ThrowingConsumer2<T> {
    void accept(T t) throws Throwable;
}
