package com.amap.api.services.support;

import com.autonavi.annotation.Router;

/**
 * Registered with the router under the "mapbase" key.
 */
@Router("mapbase")
public final class MapBaseRouter extends BaseRouteHandler {
}
