/*
 * Receives the outcome of one OSS upload. onProgress reports sizes for the file at fileIndex,
 * onSuccess carries the OSSUploadResponse, and onFailure carries an OSSException with a category
 * code.
 */
package com.amap.network.api.oss.callback;

import androidx.annotation.Keep;

import com.amap.network.api.oss.exception.OSSException;
import com.amap.network.api.oss.response.OSSUploadResponse;

import proguard.annotation.KeepClassMembers;

/**
 * <h2>OSS 上传回调</h2>
 * */
@Keep
@KeepClassMembers
public interface IOSSUploadCallback {

    void onProgress(int fileIndex, long totalSize, long currentSize);
    void onSuccess(OSSUploadResponse response);
    void onFailure(OSSException exception);
}
