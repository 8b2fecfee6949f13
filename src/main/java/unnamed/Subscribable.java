/*
 * Functional source that accepts an Observer2 of T or a supertype.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

@FunctionalInterface
public interface Subscribable<T> {
    void subscribe(@NonNull Observer2<? super T> observer);
}
