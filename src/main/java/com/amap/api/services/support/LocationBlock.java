package com.amap.api.services.support;

/**
 * An encoded location block of a location request, sent as it is in the request's location part.
 */
public final class LocationBlock {
    public byte[] data;
}
