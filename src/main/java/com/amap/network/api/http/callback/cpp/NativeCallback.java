package com.amap.network.api.http.callback.cpp;

import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.response.Response;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Hands the result of a request to the native caller that created it. Created by native code only; mShadow is its native handle.
 */
@Keep
@KeepClassMembers
public class NativeCallback implements Callback {

    public long mShadow;
    private int mReqId;

    private NativeCallback() {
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

    private native void nativeOnSuccess(long shadow, int reqId, Response response);

    private native void nativeOnFailure(long shadow, int reqId, Response response, int code, String message);
}
