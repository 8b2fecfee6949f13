/*
 * Sets a MediaDataSource on the retriever only on API 23 and later, where that overload exists; on
 * older versions it does nothing.
 */
package com.amap.api.services.support;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.os.Build;

public final class MediaRetrieverCompat {
    public static void setDataSourceCompat(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource dataSource) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaMetadataRetriever.setDataSource(dataSource);
        }
    }
}
