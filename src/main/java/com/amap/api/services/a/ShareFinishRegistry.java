/*
 * Fans a share-finished event out to registered ShareFinishCallback and ShareResultListener
 * objects, then remaps its codes and reports them through ShareStatsUtils. The registry is one
 * lazily created instance whose two lists are plain ArrayLists shared by every caller; clear
 * empties both.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.ShareStatsLogRequest;
import androidx.annotation.Nullable;

import com.autonavi.minimap.bundle.share.util.ShareFinishCallback;
import com.autonavi.minimap.bundle.share.util.ShareStatsUtils;

import java.util.ArrayList;

public final class ShareFinishRegistry {
    public final ArrayList<ShareFinishCallback> callbacks = new ArrayList<>();
    public final ArrayList<ShareResultListener> listeners = new ArrayList<>();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile ShareFinishRegistry instance;

    public static ShareFinishRegistry getInstance() {
        if (instance == null) {
            synchronized (ShareFinishRegistry.class) {
                if (instance == null) {
                    instance = new ShareFinishRegistry();
                }
            }
        }
        return instance;
    }

    public final void b() {
        // Traced: error -2 is neither positive nor -3 or 0, and stage -2 is not 9999. The report
        // therefore carries normalizeShareCode(5), error -1 and stage -2, with no result.
        notifyShareFinished(5, -2, -2, null);
    }

    public final void clear() {
        this.callbacks.clear();
        this.listeners.clear();
    }

    public final void addListener(ShareResultListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates, judged by equals, are skipped, so a listener is called once per event.
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    public final void notifyShareFinished(int shareWay, int errorCode, int stage, @Nullable ShareStatsLogRequest shareResult) {
        int analyticsErrorCode;
        for (int i = 0; i < this.callbacks.size(); i++) {
            ShareFinishCallback callback = this.callbacks.get(i);
            if (callback != null) {
                callback.onFinish(shareWay, errorCode);
            }
        }
        for (int i2 = 0; i2 < this.listeners.size(); i2++) {
            ShareResultListener listener = this.listeners.get(i2);
            if (listener != null) {
                listener.onShareFinished(shareWay, errorCode);
            }
        }
        // Callbacks and listeners above received the raw codes; only the analytics report uses the
        // normalized way and the remapped codes below.
        int shareWay2 = ShareStatsUtils.normalizeShareCode(shareWay);
        int errorCode2 = errorCode;
        // For normalized ways 3 and 4, a positive error becomes -1 when it is 1 to 4 and 0
        // otherwise. For example, way 3 with error 7 gives 0.
        if (errorCode2 > 0 && (shareWay2 == 3 || shareWay2 == 4)) {
            if (errorCode2 == 1 || errorCode2 == 2 || errorCode2 == 3 || errorCode2 == 4) {
                errorCode2 = -1;
            } else {
                errorCode2 = 0;
            }
        }
        int analyticsStage = stage;
        // Stage 9999 is resolved from the error: 0 or -3 give stage 0, anything else gives -1.
        if (analyticsStage == 9999) {
            if (errorCode2 == 0 || errorCode2 == -3) {
                analyticsStage = 0;
            } else {
                analyticsStage = -1;
            }
        }
        // Final code: -3 reports -2, 0 reports 0 only with stage 0, and every other case reports
        // -1. For example, error 0 with stage 9999 gives stage 0 and code 0.
        switch (errorCode2) {
            case -3:
                analyticsErrorCode = -2;
                break;
            case 0:
                if (analyticsStage == 0) {
                    analyticsErrorCode = 0;
                    break;
                } else {
                    analyticsErrorCode = -1;
                    break;
                }
            default:
                analyticsErrorCode = -1;
                break;
        }
        ShareStatsUtils.reportShareStats(shareWay2, analyticsErrorCode, analyticsStage, shareResult);
    }
}
