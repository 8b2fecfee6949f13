package com.amap.api.services.support;

import java.util.List;

/**
 * What a protocol response converts to (BaseRendererAdapter.convertResponse): the positions, the
 * texts and the status that the response carried, for the caller of the request.
 */
public final class RenderCommand {
    public List<GeoPosition> positions;
    public String primaryInfo;
    public String secondaryInfo;
    public short code;
    public byte flag;
    public short subCode;
    public String message;
    public String experiment;
    public byte[] extraData;

    public final void setCode(short code) {
        this.code = code;
    }
}
