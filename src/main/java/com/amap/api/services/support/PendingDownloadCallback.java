/*
 * Download callback that passes one file result to a pre-download callback, after first removing
 * that callback's entry from the shared static pendingDownloads map.
 */
package com.amap.api.services.support;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.PreDownloadCallback;

public final class PendingDownloadCallback extends FileDownloadCallback {
    public final PreDownloadCallback task;
    public static final ConcurrentHashMap pendingDownloads = new ConcurrentHashMap();

    public PendingDownloadCallback(PreDownloadCallback callback) {
        this.task = callback;
    }

    @Override
    public final void onFileDownloaded(File file) {
        // Removal comes before notifying on both success and failure, so the callback runs with
        // its own entry already gone from the map.
        pendingDownloads.remove(this.task);
        this.task.onSuccess(file);
    }

    @Override
    public final void onFileFailed(Exception exc) {
        pendingDownloads.remove(this.task);
        this.task.onFailure(exc);
    }
}
