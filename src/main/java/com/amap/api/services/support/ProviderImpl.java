/*
 * Fixes this LayerView subclass to protocol version V57 and to the shared FormCodec singleton as
 * its source.
 */
package com.amap.api.services.support;

import com.autonavi.a.a.a.codec.ProtocolVersion;

public final class ProviderImpl extends LayerView {
    public CheckPayload provider;

    @Override
    public final ProtocolVersion getErrorCode() {
        return ProtocolVersion.V57;
    }

    @Override
    public final BaseRendererAdapter createSource() {
        return FormCodec.SingletonHolder.instance;
    }
}
