package com.amap.api.services.support;

/**
 * A location request of protocol V57, as RequestCodec builds and parses it.
 */
public final class EncodedRequest extends BaseRequest {

    public RequestPayload payload;

    @Override
    public com.autonavi.a.a.a.codec.ProtocolVersion getErrorCode() {
        return com.autonavi.a.a.a.codec.ProtocolVersion.V57;
    }
}
