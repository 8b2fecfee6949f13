/*
 * Functional supplier that redeclares ThrowingSupplier's get with no throws clause.
 */
package unnamed;

@FunctionalInterface
public interface ValueSupplier<T> extends ThrowingSupplier<T> {
    @Override
    T get();
}
