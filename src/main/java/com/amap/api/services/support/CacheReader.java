package com.amap.api.services.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one entry of a disk cache whole.
 */
public final class CacheReader {
    private CacheReader() {
    }

    /** The bytes of the key's first file; none when the key has no entry. */
    public static byte[] readEntry(DiskLruCache cache, String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        if (snapshot == null) {
            return new byte[0];
        }
        try {
            InputStream in = snapshot.streams[0];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            snapshot.close();
        }
    }
}
