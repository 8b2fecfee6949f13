/*
 * Receives the outcome of one OSS download. onProgress reports sizes for the file at fileIndex,
 * onSuccess carries the OSSDownloadResponse, and onFailure carries an OSSException whose getCode
 * gives the failure category.
 */
package com.amap.network.api.oss.callback;

import androidx.annotation.Keep;

import com.amap.network.api.oss.exception.OSSException;
import com.amap.network.api.oss.response.OSSDownloadResponse;

import proguard.annotation.KeepClassMembers;

/**
 * <h2>OSS 下载回调</h2>
 * */
@Keep
@KeepClassMembers
public interface IOSSDownloadCallback {

    void onProgress(int fileIndex, long totalSize, long currentSize);
    void onSuccess(OSSDownloadResponse response);
    void onFailure(OSSException exception);
}
