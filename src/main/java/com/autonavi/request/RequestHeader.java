package com.autonavi.request;

/**
 * The header part of a location request; the request fills it when it is encoded.
 */
public class RequestHeader {
}
