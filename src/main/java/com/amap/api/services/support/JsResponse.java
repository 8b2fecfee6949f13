package com.amap.api.services.support;

import com.autonavi.a.a.a.codec.ProtocolVersion;

/**
 * A V56 location answer as JsCheckAction decodes it: the protobuf payload, with the decoding's
 * outcome in status.
 */
public final class JsResponse extends LayerView {
    public CheckPayload payload;

    public JsResponse() {
        this.errorCode = ProtocolVersion.V56;
    }

    @Override
    public BaseRendererAdapter createSource() {
        return JsCheckAction.SingletonHolder.instance;
    }
}
