/*
 * Declares setters for building a request: URL, headers, request and sign parameters, plus
 * channel, priority, retry, timeout and signing flags. Every setter returns void, so calls are
 * made one at a time rather than chained.
 */
package com.autonavi.bundle.hostlib.api.aosservice;

import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * The ProGuard annotations keep this interface and its members from being removed or renamed.
 */
@Keep
@KeepClassMembers
public interface IAosRequest {

    void addCustomCommonParam(String str, String str2);

    /**
     * 设置请求头
     *
     * @param key   请求头key
     * @param value 请求头value
     */
    void addHeader(String key, String value);

    /**
     * 设置请求头
     */
    void addHeaders(Map<String, String> map);

    /**
     * 设置请求参数
     *
     * @param key   请求参数key
     * @param value 请求参数value
     */
    void addReqParam(String key, String value);

    void addReqParams(Map<String, String> map);

    void addSignParam(String str);

    void addSignParams(List<String> list);

    void setChannel(int channel);

    void setEncryptSignParam(String str);

    void setPriority(int priority);

    void setRetryTimes(int retryTimes);

    void setTimeout(int timeout);

    void setUrl(String url);

    void setUseWua(boolean useWua);

    void setWithoutSign(boolean withoutSign);

    /**
     * Output, CommonParamStrategy and EncryptStrategy declare no members.
     */
    @Keep
    interface Output {
    }

    @Keep
    interface CommonParamStrategy {
    }

    @Keep
    interface EncryptStrategy {
    }
}
