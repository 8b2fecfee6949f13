package com.amap.api.services.support;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Cubic bezier easing through (x1, y1) and (x2, y2), as in CSS.
 */
public final class CubicBezierInterpolator implements Interpolator {
    public final PathInterpolator path;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        this.path = new PathInterpolator(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return path.getInterpolation(input);
    }
}
