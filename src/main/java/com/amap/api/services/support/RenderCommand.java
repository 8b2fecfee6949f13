package com.amap.api.services.support;

import com.autonavi.a.a.a.codec.ErrorCode2;
import com.autonavi.a.a.a.location.model.SemanticLocation;

import java.util.List;

/**
 * What a protocol response converts to (BaseRendererAdapter.convertResponse): the positions, the
 * texts and the status that the response carried, for the caller of the request.
 */
public final class RenderCommand {
    /**
     * The response's header, its result code included.
     */
    public LayerSettings.Config header;
    /**
     * How the response's decoding went.
     */
    public ErrorCode2 errorCode;
    public Profile profile;
    public List<GeoPosition> positions;
    public List<SemanticLocation> locations;
    public String primaryInfo;
    public String secondaryInfo;
    public short code;
    public byte flag;
    public short subCode;
    public String message;
    public String experiment;
    public String summaryContent;
    public byte[] extraData;

    public final void setCode(short code) {
        this.code = code;
    }
}
