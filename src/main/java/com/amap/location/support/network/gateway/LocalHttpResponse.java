package com.amap.location.support.network.gateway;

import com.amap.location.support.network.HttpResponse;

/**
 * An answer that the local gateway gives in place of the network: a copy of a response it kept.
 */
public class LocalHttpResponse extends HttpResponse {
    /** When the kept response was received (elapsed realtime, ms). */
    public long receivedTime;
}
