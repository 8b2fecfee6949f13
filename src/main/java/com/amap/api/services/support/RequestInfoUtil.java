/*
 * Request helpers: one returns a new RequestInfo, the other reads the first stream of a
 * DiskLruCache entry into a byte array.
 */
package com.amap.api.services.support;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class RequestInfoUtil {
    public static RequestInfo createRequestInfo() {
        return new WeakReference<RequestInfo>(new RequestInfo()).get();
    }

    /**
     * Returns an empty array when the key has no entry, when the entry's first stream is null, or
     * when a failure occurs before the buffer is sized. Failures are reported through
     * ErrorReporter, not thrown.
     */
    public static byte[] readBytes(DiskLruCache cache, String key) {
        byte[] bytes = new byte[0];
        InputStream stream = null;
        DiskLruCache.Snapshot record = null;
        try {
            record = cache.get(key);
            if (record == null) {
                return bytes;
            }
            stream = record.streams[0];
            if (stream == null) {
                return bytes;
            }
            bytes = new byte[stream.available()];
            stream.read(bytes);
        } catch (Throwable e) {
            ErrorReporter.report("sui", "rdS", e);
        } finally {
            // The stream is closed before its snapshot, and close errors are printed without
            // changing the result.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (record != null) {
                try {
                    record.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }
}
