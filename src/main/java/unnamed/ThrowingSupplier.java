package unnamed;

/**
 * Represents a supplier of results that may throw an exception.
 *
 * This is a functional interface whose functional method is {@link #get()}.
 *
 * @param <T> the type of results supplied by this supplier
 */
@FunctionalInterface
public interface ThrowingSupplier<T> {

    /**
     * Gets a result.
     *
     * @return a result
     * @throws Throwable if unable to supply a result
     */
    T get() throws Throwable;
}
