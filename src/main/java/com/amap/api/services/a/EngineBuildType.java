/*
 * Exposes a single boxed Integer constant, CODE, equal to 0.
 */
package com.amap.api.services.a;

public final class EngineBuildType {
    public static final Integer CODE = 0;
}
