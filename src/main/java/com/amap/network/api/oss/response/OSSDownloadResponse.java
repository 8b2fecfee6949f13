/*
 * Immutable holder for a download's total size and last-modified time as plain longs, both set
 * once by the constructor and returned unchanged by the getters, with no validation or units
 * applied.
 */
package com.amap.network.api.oss.response;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class OSSDownloadResponse {
    private final long mTotalSize;
    private final long mLastModifiedTime;

    public OSSDownloadResponse(long totalSize, long lastModifiedTime) {
        this.mTotalSize = totalSize;
        this.mLastModifiedTime = lastModifiedTime;
    }

    public long getLastModifiedTime() {
        return mLastModifiedTime;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

}
