/*
 * Holds shape data: the Bezier vertices in a, the start point in b and whether the shape is closed
 * in c.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.BezierVertex;
import com.amap.api.services.support.StringBuilderCharFinish;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class vv {
    public final ArrayList a;
    public PointF b;
    public boolean c;

    /**
     * The empty form leaves b null and c false.
     */
    public vv() {
        this.a = new ArrayList<BezierVertex>();
    }

    public vv(final PointF startPoint, final boolean closed, final List<BezierVertex> list) {
        this.b = startPoint;
        this.c = closed;
        // Copies the given list, so later changes to the caller's list do not reach this shape; a
        // null list throws.
        this.a = new ArrayList<BezierVertex>(list);
    }

    @Override
    public final String toString() {
        // numCurves reports the number of vertices in a.
        return StringBuilderCharFinish.finish(new StringBuilder("ShapeData{numCurves=").append(this.a.size()).append("closed="), this.c, '}');
    }
}
