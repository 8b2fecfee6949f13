package com.autonavi.minimap.base.overlay;

import com.autonavi.common.model.GeoPoint;

/**
 * One line of a line overlay: its type, points and width in pixels, with the fill color and the
 * texture drawn along it.
 */
public class LineOverlayItem {
    public final int type;
    public final GeoPoint[] points;
    public final int width;
    private int mFillLineColor;
    private int mFillLineId;

    public LineOverlayItem(int type, GeoPoint[] points, int width) {
        this.type = type;
        this.points = points;
        this.width = width;
    }

    public void setFillLineColor(int color) {
        mFillLineColor = color;
    }

    public int getFillLineColor() {
        return mFillLineColor;
    }

    public void setFillLineId(int resId) {
        mFillLineId = resId;
    }

    public int getFillLineId() {
        return mFillLineId;
    }
}
