package com.amap.api.services.support;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Curve list, start point and closed flag of a shape.
 */
public final class ShapeData {
    public final ArrayList<BezierVertex> curves;
    public PointF startPoint;
    public boolean closed;

    public ShapeData() {
        this.curves = new ArrayList<>();
    }

    public ShapeData(PointF startPoint, boolean closed, List<BezierVertex> curves) {
        this.startPoint = startPoint;
        this.closed = closed;
        // Copies the list so later changes to the caller's list do not affect this shape.
        this.curves = new ArrayList<>(curves);
    }

    @Override
    public String toString() {
        return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + '}';
    }
}
