/*
 * ThreadLocal that gives each thread its own PathMeasure, created on the first get().
 */
package com.amap.api.services.support;

import android.graphics.PathMeasure;

public final class ConstantsHolder extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return new PathMeasure();
    }
}
