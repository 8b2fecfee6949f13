/*
 * Mutable holder for one int, which starts at 1 rather than 0.
 */
package com.amap.api.services.support;

public final class IntBox {

    public int value = 1;
}
