package com.autonavi.minimap.ajx3.core;

/**
 * A JS function handed to native code; callback() calls it with the given arguments.
 */
public interface JsFunctionCallback {
    Object callback(Object... args);
}
