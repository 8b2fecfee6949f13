package com.amap.bundle.aosservice.request;

/**
 * An AOS request sent as a POST with its parameters as a form body.
 */
public class AosPostRequest extends AosRequest {
    public AosPostRequest() {
        super(METHOD_POST);
    }
}
