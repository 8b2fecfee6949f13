package com.amap.api.services.support;

public final class Version56Request extends BaseRequest {

    public RequestPayload payload;


    /**
     * Fixes this request to the V56 protocol.
     */
    @Override
    public com.autonavi.a.a.a.b.b.b getProtocolVersion() {
        return com.autonavi.a.a.a.b.b.b.V56;
    }
}
