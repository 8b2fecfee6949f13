/*
 * Persists one feedback timestamp in a key-value store, created lazily on first use, whose name
 * depends on whether the code runs in the main process. Both public methods are synchronized on
 * the class, which also serializes ensureStorer.
 */
package com.amap.location.sdk.misc;

import unnamed.ProcessUtils;
import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.storage.KeyValueStorer;

public class FeedbackTimeStore {
    private static KeyValueStorer storer;

    public synchronized static long getFeedbackTime() {
        ensureStorer();
        try {
            // A missing key, or any storage error, yields 0.
            return storer.getLong("feedback_time", 0);
        } catch (Exception e) {
            ALLog.d(e);
        }
        return 0;
    }

    /**
     * If creation throws, storer stays null and the next call tries again.
     */
    private static void ensureStorer() {
        if (storer != null) {
            return;
        }
        try {
            if (ProcessUtils.isMainProcess()) {
                storer = AmapContext.getKeyValueStorerManager().create(
                        "location_sdk_process");
            } else {
                storer = AmapContext.getKeyValueStorerManager().create(
                        "location_sdk_process_remote");
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    public synchronized static void setFeedbackTime(long feedbackTime) {
        ensureStorer();
        try {
            storer.putLong("feedback_time", feedbackTime);
            storer.save();
        } catch (Exception e) {
            ALLog.d(e);
        }
    }
}
