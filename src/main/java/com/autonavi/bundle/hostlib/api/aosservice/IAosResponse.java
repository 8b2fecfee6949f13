/*
 * Extends the HTTP response with access to its associated request; the type T is passed straight
 * to IHttpResponse.
 */
package com.autonavi.bundle.hostlib.api.aosservice;

import androidx.annotation.Keep;

import com.autonavi.bundle.anet.api.IHttpResponse;

import proguard.annotation.KeepClassMembers;

@KeepClassMembers
@Keep
public interface IAosResponse<T> extends IHttpResponse<T> {

    /**
     * 获取请求
     *
     * @return 请求
     */
    IAosRequest getAOSRequest();

}
