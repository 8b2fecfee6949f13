package com.amap.network.api.http.callback.cpp;

import com.amap.network.api.http.callback.DownloadCallback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.response.Response;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Hands the result of a request to the native caller that created it. Created by native code only; mShadow is its native handle.
 */
@Keep
@KeepClassMembers
public class NativeDownloadCallback implements DownloadCallback {

    public long mShadow;
    private int mReqId;

    private NativeDownloadCallback() {
    }

    public void setReqId(int reqId) {
        mReqId = reqId;
    }

    @Override
    public void onSuccess(Response response) {
        nativeOnSuccess(mShadow, mReqId, response);
    }

    @Override
    public void onFailure(Response response, NetworkException exception) {
        nativeOnFailure(mShadow, mReqId, response, exception == null ? 0 : exception.getCode(),
                exception == null ? null : exception.getMessage());
    }

    @Override
    public void onProgress(long current, long total) {
        nativeOnProgress(mShadow, mReqId, current, total);
    }

    private native void nativeOnProgress(long shadow, int reqId, long current, long total);

    private native void nativeOnSuccess(long shadow, int reqId, Response response);

    private native void nativeOnFailure(long shadow, int reqId, Response response, int code, String message);
}
