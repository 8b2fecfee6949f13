/*
 * Holds one process-wide mutable Boolean, null until some caller assigns it.
 */
package com.amap.api.services.support;

public final class BooleanFlags {
    public static Boolean value;
}
