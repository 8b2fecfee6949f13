package unnamed;

import java.io.File;

/**
 * Gives a disk cache its directory when the cache needs it; null when there is none.
 */
public interface CacheDirectoryProvider {
    File getCacheDirectory();
}
