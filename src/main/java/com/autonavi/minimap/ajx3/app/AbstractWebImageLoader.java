package com.autonavi.minimap.ajx3.app;

/**
 * The Java side that the engine's resource loader asks for web images: each request has an id
 * that a later cancel names, and its result goes to the request's callback.
 */
public abstract class AbstractWebImageLoader {

    public abstract void request(int reqId, String uri, int type, WebImageLoaderCallback callback);

    public abstract void cancel(int reqId);
}
