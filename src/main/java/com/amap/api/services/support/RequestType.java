/*
 * String-valued type tag with three shared constants. equals is not overridden, so two instances
 * built from the same string are distinct objects.
 */
package com.amap.api.services.support;

public final class RequestType {

    public static final RequestType ORDER = new RequestType("ORDER");
    public static final RequestType ROUTE = new RequestType("ROUTE");
    public static final RequestType COMMON = new RequestType("COMMON");

    public final String value;

    public RequestType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
