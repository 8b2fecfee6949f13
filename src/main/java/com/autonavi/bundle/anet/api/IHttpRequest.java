/*
 * An HTTP request contract kept from shrinking: the URL, headers and parameters, and int settings
 * for method, channel, priority, retry count and timeout. cancel and isCancelled handle
 * cancellation, and isValid checks the request.
 */
package com.autonavi.bundle.anet.api;

import androidx.annotation.Keep;

import java.util.Map;

import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public interface IHttpRequest {
    void addHeader(String name, String value);

    void addParam(String key, String value);

    void addParams(Map<String, String> params);

    void cancel();

    int getChannel();

    Map<String, String> getHeaders();

    int getMethod();

    Map<String, String> getParams();

    int getPriority();

    int getRetryTimes();

    int getTimeout();

    String getUrl();

    boolean isCancelled();

    boolean isValid();

    void setChannel(int channel);

    void setPriority(int priority);

    void setRetryTimes(int retryTimes);

    void setTimeout(int timeout);

    void setUrl(String url);
}
