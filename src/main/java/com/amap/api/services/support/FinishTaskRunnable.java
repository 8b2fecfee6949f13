/*
 * Background task that processes one entity record while holding the main Looper's monitor, then
 * deletes the owning logger's cache path if clearCache was set. Any Throwable from either step is
 * printed and swallowed.
 */
package com.amap.api.services.support;

import android.os.Looper;

import unnamed.BackgroundTask;

public final class FinishTaskRunnable extends BackgroundTask {
    public final AosLogger owner;
    public final EntityRecord item;
    public final boolean clearCache;

    public FinishTaskRunnable(AosLogger aosLogger, EntityRecord EntityRecord, boolean z) {
        this.owner = aosLogger;
        this.item = EntityRecord;
        this.clearCache = z;
    }

    @Override // unnamed.BackgroundTask
    public final void execute() {
        try {
            // The lock only serializes this step with other code synchronizing on the same Looper
            // object; the work still runs on the background thread.
            synchronized (Looper.getMainLooper()) {
                SQLiteCallback9.processRecord(this.item);
            }
            // Deletion follows processing, so a failure in processRecord skips it.
            if (this.clearCache) {
                unnamed.RecursiveFileDeleter.deleteFile(this.owner.cachePath);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
