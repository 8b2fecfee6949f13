package com.amap.location.support.nl;

/**
 * Options of one network location request.
 */
public class NetworkLocatorParam {
    /** Ask the server even when a cached answer would do. */
    public boolean forceRequest;
    /** Include cells only, no wifi. */
    public boolean cellOnly;
    public long timeoutMillis = 10000;
}
