/*
 * Mutable holder for two values of one type; both start null.
 */
package com.amap.api.services.support;

public final class SameTypePair<T> {

    public T first;

    public T second;
}
