package com.amap.api.services.support;

/**
 * The answer to an SCTX handler's request (RawResponse under other names): the body, the HTTP
 * status, the client's trace id (csid) and the gateway's (gsid).
 */
public class HandlerRawResponse {
    public byte[] body;
    public int status;
    public String csid;
    public String gsid;
}
