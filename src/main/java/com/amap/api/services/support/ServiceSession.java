package com.amap.api.services.support;

import com.autonavi.a.a.a.codec.ErrorCode2;
import com.autonavi.a.a.a.codec.ProtocolVersion;
import com.autonavi.request.ApiRequest;

/**
 * The request side of ProtocolRegistry: the codec registered for the request's protocol version
 * builds the message from the parameters and turns it into the request that is sent.
 */
public final class ServiceSession {

    /**
     * The version is the one set on params.params. Throws IllegalStateException with the error
     * code when no codec serves the version or the message can't be built.
     */
    public ApiRequest encode(RequestParams params) {
        ProtocolVersion version = params.params.version;
        PagePresenter codec = (PagePresenter) ProtocolRegistry.primaryHandlers.get(version);
        if (codec == null) {
            throw new IllegalStateException(ErrorCode2.REQ_ENC_INVALID_VERSION.name());
        }
        BaseRequest message = codec.createView(params);
        if (message.status != ErrorCode2.SUCCESS) {
            throw new IllegalStateException(message.status.name());
        }
        return (ApiRequest) codec.toModel(message);
    }
}
