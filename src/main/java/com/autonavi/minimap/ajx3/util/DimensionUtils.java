package com.autonavi.minimap.ajx3.util;

import android.content.res.Resources;

/**
 * Converts between pixels, dips and the standard unit of AJX pages. One standard unit is one dip
 * of the screen, so a page laid out in standard units keeps its size on every density.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dipToPixel(float dip) {
        return Math.round(dip * density());
    }

    public static float dipToPixelFloat(float dip) {
        return dip * density();
    }

    /** dip in pixels, plus an offset already in pixels. */
    public static float dipToPixelFloat(float dip, float offsetPx) {
        return dip * density() + offsetPx;
    }

    public static int standardUnitToPixel(float unit) {
        return Math.round(unit * density());
    }

    public static float standardUnitToPixelPrecise(float unit) {
        return unit * density();
    }

    /** As standardUnitToPixel, but a non-zero size never rounds to 0, so a thin line still shows. */
    public static int standardUnitToPixelOfLayout(float unit) {
        int px = standardUnitToPixel(unit);
        if (px == 0 && unit != 0) {
            return unit > 0 ? 1 : -1;
        }
        return px;
    }

    public static float pixelToStandardUnit(float pixel) {
        return pixel / density();
    }
}
