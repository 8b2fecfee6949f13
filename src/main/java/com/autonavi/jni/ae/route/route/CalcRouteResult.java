package com.autonavi.jni.ae.route.route;

/**
 * Handle of a route that the route engine has calculated; the route data stays in the engine.
 */
public class CalcRouteResult {
    /** Native handle of the result, set by the engine. */
    public long mPtr;
}
