package com.amap.location.protocol;

/**
 * How a location protocol request goes out: the URL it is sent to and the body it carries
 * (ApsRequestEncoder for the network location protocol).
 */
public abstract class ProtocolRequestBase {

    /**
     * @param outside   send to the test endpoint
     * @param httpsMode use https rather than http
     */
    public abstract String buildUrl(ProtocolRequest request, boolean outside, boolean httpsMode);

    public abstract byte[] buildBody(ProtocolRequest request) throws Exception;
}
