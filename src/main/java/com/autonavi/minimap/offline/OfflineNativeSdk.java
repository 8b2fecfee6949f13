package com.autonavi.minimap.offline;

import com.autonavi.jni.offlinesdk.IDownloadManager;
import com.autonavi.jni.offlinesdk.OfflineConfig;

/**
 * The app's handle on the offline data engine: its settings and download manager once the engine
 * has started. The engine's native library is not part of this build, so it never starts here:
 * isInit stays false and both are null, which its callers treat as "no offline engine".
 */
public final class OfflineNativeSdk {
    private static final OfflineNativeSdk INSTANCE = new OfflineNativeSdk();

    private volatile boolean mInit;
    private OfflineConfig mOfflineConfig;
    private IDownloadManager mDownloadManager;

    private OfflineNativeSdk() {
    }

    public static OfflineNativeSdk getInstance() {
        return INSTANCE;
    }

    public boolean isInit() {
        return mInit;
    }

    public OfflineConfig getOfflineConfig() {
        return mOfflineConfig;
    }

    public IDownloadManager getDownloadManager() {
        return mDownloadManager;
    }
}
