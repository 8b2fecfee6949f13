package com.amap.location.protocol.request;

import com.amap.api.services.support.ProtocolRegistry;
import com.amap.api.services.support.RenderCommand;
import com.amap.api.services.support.RequestMessage;
import com.amap.api.services.support.RequestParams;
import com.autonavi.a.a.a.codec.ProtocolVersion;
import com.autonavi.location.ResponseType;
import com.autonavi.request.ApiRequest;

/**
 * The network location protocol's client: encodes a request through the codec of its protocol
 * version and decodes the protobuf answer with the same version's response codec.
 */
public final class ApsProtocolClientUtil {
    private static final ApsProtocolClientUtil INSTANCE = new ApsProtocolClientUtil();

    private final ProtocolRegistry registry = new ProtocolRegistry();
    /**
     * The version of the last request encoded, which its answer comes back in.
     */
    private volatile ProtocolVersion version = ProtocolVersion.V56;

    public static ApsProtocolClientUtil getInstance() {
        return INSTANCE;
    }

    public ApiRequest encodeApsRequestProtocol(RequestParams params) {
        ApiRequest request = registry.serviceSession.encode(params);
        version = params.params.version;
        return request;
    }

    public RenderCommand decodeApsResponseToBean(byte[] body) {
        RequestMessage response = new RequestMessage();
        response.header.type = ResponseType.PB.toString();
        response.body = body;
        return registry.sessionState.decode(response, version);
    }
}
