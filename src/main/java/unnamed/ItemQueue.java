/*
 * A minimal queue contract in which poll may return null and may throw, while offer takes only
 * non-null values.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

public interface ItemQueue<T> {

    @Nullable
    T poll() throws Throwable;

    boolean offer(@NonNull T value);

    boolean isEmpty();

    void clear();
}
