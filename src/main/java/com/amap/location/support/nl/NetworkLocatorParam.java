package com.amap.location.support.nl;

/**
 * Options of one network location request.
 */
public class NetworkLocatorParam {
    private static final NetworkLocatorParam INSTANCE = new NetworkLocatorParam();

    /** Context that other locators add to every network request, by source (e.g. "hms"). */
    public final java.util.concurrent.ConcurrentHashMap<String, String> contexts = new java.util.concurrent.ConcurrentHashMap<>();

    /** The shared parameters that the network locator reads for each request. */
    public static NetworkLocatorParam getInstance() {
        return INSTANCE;
    }

    public void put(String source, String context) {
        contexts.put(source, context);
    }

    public void remove(String source) {
        contexts.remove(source);
    }

    /** Ask the server even when a cached answer would do. */
    public boolean forceRequest;
    /** Include cells only, no wifi. */
    public boolean cellOnly;
    public long timeoutMillis = 10000;
}
