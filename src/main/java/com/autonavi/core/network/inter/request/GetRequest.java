package com.autonavi.core.network.inter.request;

/**
 * A GET request of the network core.
 */
public class GetRequest extends HttpRequest {
}
