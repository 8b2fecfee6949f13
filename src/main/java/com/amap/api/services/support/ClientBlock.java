package com.amap.api.services.support;

/**
 * The client's own block of a location request, sent as it is in the request's base info.
 */
public final class ClientBlock {
    public byte[] data;
}
