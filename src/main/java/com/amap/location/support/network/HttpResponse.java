package com.amap.location.support.network;

import com.amap.location.sdkh.base.network.NetworkResponse;

/**
 * The answer to an HttpRequest: status, headers and the body as bytes or as a stream.
 */
public class HttpResponse extends NetworkResponse {
}
