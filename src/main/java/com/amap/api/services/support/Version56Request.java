/*
 * Request type whose getErrorCode reports protocol version V56; it also carries a payload field.
 */
package com.amap.api.services.support;

public final class Version56Request extends BaseRequest {

    public RequestPayload payload;


    @Override
    public com.autonavi.a.a.a.codec.ProtocolVersion getErrorCode() {
        return com.autonavi.a.a.a.codec.ProtocolVersion.V56;
    }
}
