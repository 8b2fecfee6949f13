/*
 * Extends the request contract with body settings for POST calls: a content type, the raw body
 * bytes, and a binary-body flag.
 */
package com.autonavi.bundle.hostlib.api.aosservice;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

@KeepClassMembers
@Keep
public interface IAosPostRequest extends IAosRequest {

    void setContentType(String str);

    /**
     * 设置请求体
     *
     * @param body 请求体
     */
    void setBody(byte[] body);

    void setIsBinaryBody(boolean isBinaryBody);

}
