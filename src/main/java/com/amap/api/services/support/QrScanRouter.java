package com.amap.api.services.support;

import com.autonavi.annotation.Router;

/**
 * Registered with the router under the "qrscan" key; the body adds nothing to BaseRouteHandler.
 */
@Router("qrscan")
public final class QrScanRouter extends BaseRouteHandler {
}
