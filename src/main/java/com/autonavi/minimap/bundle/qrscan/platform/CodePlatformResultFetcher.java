package com.autonavi.minimap.bundle.qrscan.platform;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.minimap.bundle.qrscan.data.IScanResult;
import com.autonavi.minimap.bundle.qrscan.data.MaPlatformResultWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns a scanned code into its result on the named code platform. No code platform service is
 * part of this build, so a code keeps its scanned text as its platform result.
 */
public final class CodePlatformResultFetcher {
    private static final CodePlatformResultFetcher INSTANCE = new CodePlatformResultFetcher();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** Hears the platform result of a code. */
    public interface OnCodePlatformResultListener {
        void onResult(IScanResult result);
    }

    private CodePlatformResultFetcher() {
    }

    public static CodePlatformResultFetcher getInstance() {
        return INSTANCE;
    }

    public IScanResult fetchPlatformResult(IScanResult scanResult, String platformName) {
        if (scanResult == null) {
            return null;
        }
        return new MaPlatformResultWrapper(scanResult.getText(), scanResult.getErrorCode(), scanResult.getErrorType());
    }

    /** Fetches off the main thread and answers on it. */
    public void fetchPlatformResultAsync(IScanResult scanResult, String platformName,
                                         OnCodePlatformResultListener listener) {
        mExecutor.execute(() -> {
            IScanResult result = fetchPlatformResult(scanResult, platformName);
            if (listener != null) {
                mMainHandler.post(() -> listener.onResult(result));
            }
        });
    }
}
