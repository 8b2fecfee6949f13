package com.autonavi.jni.ae.route.model;

/**
 * The start, end and via points of a route request, filled for the route engine.
 */
public class POIForRequest {
}
