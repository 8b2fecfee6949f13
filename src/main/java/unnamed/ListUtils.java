package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Wraps Arrays.asList; writes go through to the array, and add or remove throw.
 */
public class ListUtils {
    /**
     * Converts an array of items into a List.
     * @param items Array of items of type T
     * @param <T> Generic type of elements
     * @return A fixed-size List backed by the array
     * @throws NullPointerException if the array is null
     */
    public static <T> List<T> asList(T[] items) {
        return Arrays.asList(items);
    }
}
