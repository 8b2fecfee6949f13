package com.amap.api.services.support;

/**
 * The answer to an SCTX handler's request (RawResponse under short names): a the body, b the
 * HTTP status, c the client's trace id (csid), d the gateway's (gsid).
 */
public class HandlerRawResponse {
    public byte[] a;
    public int b;
    public String c;
    public String d;
}
