/*
 * Mutable holder for two doubles, both starting at 0.0.
 */
package com.amap.api.services.support;

public final class DoublePair {
    public double first = 0.0;
    public double second = 0.0;
}
