package unnamed;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds the image loader's disk cache in the directory its provider names, holding at most
 * maxBytes: each key's file is found by the SHA-256 of the key.
 */
public class SizeLimitedDiskCache implements DiskCache.Factory {
    public final CacheDirectoryProvider directoryProvider;
    public final long maxBytes;

    public SizeLimitedDiskCache(CacheDirectoryProvider directoryProvider, long maxBytes) {
        this.directoryProvider = directoryProvider;
        this.maxBytes = maxBytes;
    }

    @Override
    public DiskCacheFactory build() {
        File directory = directoryProvider.getCacheDirectory();
        if (directory == null || (!directory.isDirectory() && !directory.mkdirs())) {
            return null;
        }
        try {
            return new FileCache(DiskCache.open(directory, 1, 1, maxBytes, Integer.MAX_VALUE));
        } catch (IOException e) {
            Logger7.logException(e);
            return null;
        }
    }

    /** The cache as the loader uses it: a file per key. */
    public static class FileCache implements DiskCacheFactory {
        public final DiskCache cache;

        public FileCache(DiskCache cache) {
            this.cache = cache;
        }

        @Override
        public File getFile(Key key) {
            try {
                DiskCache.Snapshot snapshot = cache.getSnapshot(safeKey(key));
                return snapshot == null ? null : snapshot.getFile(0);
            } catch (IOException e) {
                Logger7.logException(e);
                return null;
            }
        }

        /** Writes the key's file through the listener unless it is cached already or being written. */
        @Override
        public void notifyLoaded(Key key, Listener listener) {
            String name = safeKey(key);
            try {
                if (cache.getSnapshot(name) != null) {
                    return;
                }
                DiskCache.Editor editor = cache.edit(name);
                if (editor == null) {
                    return;
                }
                boolean written = false;
                try {
                    written = listener.encode(editor.getFile(0));
                } finally {
                    if (written) {
                        editor.commit();
                    } else {
                        editor.abort();
                    }
                }
            } catch (IOException e) {
                Logger7.logException(e);
            }
        }

        public static String safeKey(Key key) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(digest);
                StringBuilder sb = new StringBuilder();
                for (byte b : digest.digest()) {
                    sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                return String.valueOf(key.hashCode());
            }
        }
    }
}
