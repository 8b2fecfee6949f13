/*
 * Main-thread step that ends a download: it dismisses and clears the fetcher's loading dialog,
 * then calls onCancel if the fetcher was cancelled and otherwise onComplete with the task index
 * and the resulting path.
 */
package com.autonavi.minimap.bundle.share.util;

import com.amap.api.services.support.ConfigFetcher;

public final class DeliverResultTask implements Runnable {
    public final DownloadTask task;
    public final String path;

    public DeliverResultTask(DownloadTask task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public final void run() {
        // dismiss before callback
        ConfigFetcher fetcher = task.fetcher;
        if (fetcher.dialog != null) {
            fetcher.dialog.dismiss();
            fetcher.dialog = null;
        }
        DownloadTask task = this.task;
        if (task.fetcher.cancelled) {
            task.callback.onCancel();
        } else {
            task.callback.onComplete(task.index, path);
        }
    }
}
