/*
 * A generic single-method interface that returns a value of type T each time get is called.
 */
package unnamed;

public interface Supplier<T> {
    T get();
}
