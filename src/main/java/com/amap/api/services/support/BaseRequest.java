package com.amap.api.services.support;

public abstract class BaseRequest extends BaseMessage {

    /**
     * Every request gets its own header and params instance.
     */
    public com.autonavi.request.ApiRequest.RequestHeader header = new com.autonavi.request.ApiRequest.RequestHeader();
    public com.autonavi.request.ApiRequest.RequestParams params = new com.autonavi.request.ApiRequest.RequestParams();

}
