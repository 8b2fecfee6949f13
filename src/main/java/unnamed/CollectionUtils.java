package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Copies of collections to iterate while the original may change.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> getSnapshot(Collection<T> other) {
        List<T> result = new ArrayList<>(other.size());
        for (T item : other) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
