/*
 * Predicate that accepts or rejects a single, possibly null, object.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ObjectFilter {
    boolean accept(@Nullable Object object);
}
