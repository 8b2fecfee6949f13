package com.amap.api.services.a;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers: copy a stream into another and close quietly, as support.StreamCopyUtils does them.
 */
public final class StreamHelper {
    private StreamHelper() {
    }

    /** Copies all of in to out; closes neither. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        return com.amap.api.services.support.StreamCopyUtils.copy(in, out);
    }

    /** Closes c, ignoring a null and any failure. */
    public static void closeQuietly(Closeable c) {
        com.amap.api.services.support.StreamCopyUtils.closeQuietly(c);
    }
}
