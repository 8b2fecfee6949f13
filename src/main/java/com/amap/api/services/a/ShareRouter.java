/*
 * Registers the base route handler under the route name share and adds no behavior of its own.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.BaseRouteHandler;
import com.autonavi.annotation.Router;

@Router("share")
public final class ShareRouter extends BaseRouteHandler {
}
