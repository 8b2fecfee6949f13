/*
 * Tries a list of decode paths in order for one data, resource and transcode type triple and
 * returns the first non-null result. decode borrows a Throwable list from a pool,
 * decodeWithExceptions fills it with each failing path's MultiCauseLoadException, and the list
 * goes back to the pool whether decoding succeeded or threw. When no path produces a result, the
 * collected causes are thrown together under a message naming the three types.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadPath<Data, ResourceType, Transcode> {
    public final Pools.Pool<List<Throwable>> exceptionListPool;
    public final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
    public final String failureMessage;

    public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceClass,
                    Class<Transcode> transcodeClass, List<DecodePath<Data, ResourceType, Transcode>> decodePathList,
                    Pools.Pool<List<Throwable>> exceptionListPool) {
        this.exceptionListPool = exceptionListPool;
        Preconditions2.checkNotEmpty(decodePathList);
        this.decodePaths = decodePathList;
        // Built once here so each failed decode reuses the same string.
        this.failureMessage =
                "Failed LoadPath{" + dataClass.getSimpleName() + "->" + resourceClass.getSimpleName() + "->"
                        + transcodeClass.getSimpleName() + "}";
    }

    public Resource<Transcode> decode(DataRewinder<Data> rewinder, @NonNull Options options,
                                      int width, int height, DecodePath.DecodeCallback<ResourceType> decodeCallback)
            throws MultiCauseLoadException {
        List<Throwable> throwables = exceptionListPool.acquire();
        Preconditions2.checkNotNull(throwables);
        try {
            return decodeWithExceptions(rewinder, options, width, height, decodeCallback, throwables);
        } finally {
            // Released in finally so the list returns to the pool even when every path fails and
            // the exception propagates.
            exceptionListPool.release(throwables);
        }
    }

    public final Resource<Transcode> decodeWithExceptions(DataRewinder<Data> rewinder, @NonNull Options options, int width, int height,
                                                          DecodePath.DecodeCallback<ResourceType> decodeCallback, List<Throwable> exceptions) throws MultiCauseLoadException {
        Resource<Transcode> result = null;
        // Example: with paths A, B and C, where A throws and B returns a resource, C is never
        // called and the list holds only A's exception.
        for (int i = 0, size = decodePaths.size(); i < size; i++) {
            DecodePath<Data, ResourceType, Transcode> path = decodePaths.get(i);
            try {
                result = path.decode(rewinder, width, height, options, decodeCallback);
            } catch (MultiCauseLoadException e) {
                // Only MultiCauseLoadException is recorded; any other exception from a path ends
                // the loop and propagates. result is still null here, so the next path is tried.
                exceptions.add(e);
            }
            if (result != null) {
                break;
            }
        }

        if (result == null) {
            // The causes are copied because the original list is handed back to the pool once
            // decode returns.
            throw new MultiCauseLoadException(failureMessage, new ArrayList<>(exceptions));
        }

        return result;
    }

    @Override
    public String toString() {
        return "LoadPath{" + "decodePaths=" + Arrays.toString(decodePaths.toArray()) + '}';
    }
}
