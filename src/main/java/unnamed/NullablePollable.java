/*
 * Pollable whose poll result is marked as possibly null.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.Nullable;

public interface NullablePollable<T> extends Pollable<T> {
    @Nullable
    @Override
    T poll();
}
