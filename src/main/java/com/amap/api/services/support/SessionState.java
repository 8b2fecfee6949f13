package com.amap.api.services.support;

import com.autonavi.a.a.a.codec.ErrorCode2;
import com.autonavi.a.a.a.codec.ProtocolVersion;

/**
 * The response side of ProtocolRegistry: the response codec registered for the protocol version
 * reads the answer and converts it to the result the caller uses.
 */
public final class SessionState {

    /**
     * Throws IllegalStateException when no response codec serves the version.
     */
    public RenderCommand decode(RequestMessage response, ProtocolVersion version) {
        BaseRendererAdapter codec = (BaseRendererAdapter) ProtocolRegistry.secondaryHandlers.get(version);
        if (codec == null) {
            throw new IllegalStateException(ErrorCode2.RES_DEC_FORMAT_TYPE_ERROR.name());
        }
        return codec.convertResponse((LayerView) codec.toMessage(response));
    }
}
