package com.amap.network.api.http.callback;

/**
 * Result of a download, with progress along the way.
 */
public interface DownloadCallback extends Callback {
    void onProgress(long current, long total);
}
