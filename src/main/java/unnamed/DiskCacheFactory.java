package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * A cache of files by key: getFile answers the cached file of a key (null on a miss), and
 * notifyLoaded has the listener write a freshly loaded key's file.
 */
public interface DiskCacheFactory {
    /** Writes the data of one key into the cache file it is given; true when written. */
    interface Listener {
        boolean encode(@NonNull File file);
    }

    interface Writer extends Listener {
    }

    File getFile(Key key);

    void notifyLoaded(Key key, Listener listener);
}
