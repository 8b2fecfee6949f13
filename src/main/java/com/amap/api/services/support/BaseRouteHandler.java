package com.amap.api.services.support;

/**
 * Base of the route handlers that the router lists under their keys.
 */
public abstract class BaseRouteHandler {
}
