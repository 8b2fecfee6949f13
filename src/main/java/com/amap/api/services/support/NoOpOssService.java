/*
 * An IOSSService whose calls do nothing: cancel and cleanCache are empty, and download and upload
 * return an empty string without touching the callback.
 */
package com.amap.api.services.support;

import androidx.annotation.NonNull;

import com.amap.network.api.oss.IOSSService;
import com.amap.network.api.oss.callback.IOSSDownloadCallback;
import com.amap.network.api.oss.callback.IOSSUploadCallback;
import com.amap.network.api.oss.request.OSSDownloadRequest;
import com.amap.network.api.oss.request.OSSUploadRequest;

/**
 * Empty implementation of {@link IOSSService}: returns empty strings,
 * no-ops every method.
 */
public final class NoOpOssService implements IOSSService {

    /**
     * Holder-class idiom: the JVM creates the single instance on first access to this class, with
     * no explicit locking.
     */
    public static final class SingletonHolder {
        public static final NoOpOssService instance = new NoOpOssService();
    }

    @Override
    public void cancel(@NonNull String taskId) {
    }

    @Override
    public void cleanCache() {
    }

    @Override
    public String download(@NonNull OSSDownloadRequest request,
                           @NonNull IOSSDownloadCallback callback) {
        return "";
    }

    @Override
    public String upload(@NonNull OSSUploadRequest request, @NonNull IOSSUploadCallback callback) {
        return "";
    }
}
