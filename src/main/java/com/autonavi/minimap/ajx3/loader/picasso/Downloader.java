package com.autonavi.minimap.ajx3.loader.picasso;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches the bytes of a network image.
 */
public interface Downloader {
    /** The image's stream; localCacheOnly reads only what is cached. */
    InputStream load(Uri uri, boolean localCacheOnly) throws IOException;

    void shutdown();
}
