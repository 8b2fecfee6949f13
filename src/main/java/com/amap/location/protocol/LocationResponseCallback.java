/*
 * Turns a network response into exactly one of two abstract callbacks. onResponse first tells the
 * optional listener that the request finished, then parses only when the error code is 0, tags the
 * parsed location with the request's trace id and calls onLocationResult; every other case reaches
 * onError.
 */
package com.amap.location.protocol;

import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.sdkh.base.tools.common.TextUtils;

/**
 * 定位请求的网络回调
 */
public abstract class LocationResponseCallback implements INetwork.ICallback {

    /**
     * 回调监听
     */
    private RequestListener listener;

    /**
     * 设置监听
     * @param listener 监听
     */
    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(HttpResponse response, HttpRequest request) {

        // A request of any other type is passed on as null to the listener and both callbacks.
        ProtocolRequest protocolRequest = request instanceof ProtocolRequest ? (ProtocolRequest) request : null;
        if(listener != null){
            // The listener is told before parsing, whatever the outcome.
            listener.onRequestFinished(protocolRequest);
        }
        Exception error = null;
        // -99 stands for a null response and -98 for a zero code with no parsed location;
        // otherwise the response's own code and exception are passed on.
        int errorCode = -99;
        if (response != null) {
            error = response.errorException;
            errorCode = response.errorCode;
            if (errorCode == 0) {
                LocationResponseParser responseParser = new LocationResponseParser(response);
                AmapLocationNetwork location = responseParser.getLocation();
                if (location != null) {

                    if(protocolRequest != null && !TextUtils.isEmpty(protocolRequest.getTraceId())){
                        location.setServerTraceId(protocolRequest.getTraceId());
                    }

                    onLocationResult(responseParser, protocolRequest);

                    // Returning here skips onError, so each call reaches one callback.
                    return;
                } else {
                    errorCode = -98;
                }
            }
        }

        onError(error, errorCode, protocolRequest);
    }

    /**
     * 出现异常回调
     * @param error 错误
     * @param errorCode 错误码
     * @param request 可能为空
     */
    public abstract void onError(Exception error, int errorCode, ProtocolRequest request);

    /**
     * 结果回调
     * @param result 结果
     * @param request 可能为空
     */
    public abstract void onLocationResult(LocationResponseParser result, ProtocolRequest request);
}
