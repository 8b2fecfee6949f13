/*
 * Abstract message type that pairs a LayerSettings.Config with a createSource factory supplied by
 * subclasses. UnknownSource is a shared singleton that reports ProtocolVersion.UNKNOWN and returns
 * null from createSource, so callers must handle a null source. The base getErrorCode returns the
 * errorCode inherited from BaseMessage.
 */
package com.amap.api.services.support;

import com.autonavi.a.a.a.codec.ProtocolVersion;

public abstract class LayerView extends BaseMessage {
    public final LayerSettings.Config config = new LayerSettings.Config();

    public abstract BaseRendererAdapter createSource();

    static public final class UnknownSource extends LayerView {
        public static final UnknownSource INSTANCE = new UnknownSource();

        @Override
        public final ProtocolVersion getErrorCode() {
            return ProtocolVersion.UNKNOWN;
        }

        @Override
        public final BaseRendererAdapter createSource() {
            return null;
        }
    }

    @Override
    public ProtocolVersion getErrorCode() {
        return errorCode;
    }
}
