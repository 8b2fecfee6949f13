/*
 * Keyframe of points that also holds an android Path from its start value to its end value, built
 * once when the keyframe is constructed. The curve uses the wrapped keyframe's cached control
 * points as offsets from each end, and falls back to a straight line when they are missing or both
 * zero.
 */
package com.amap.api.services.support;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public final class PathKeyframe extends Keyframe<PointF> {
    public final Keyframe<PointF> keyframe;

    @Nullable
    public Path cachedPath;

    public PathKeyframe(CacheEntry cacheEntry, Keyframe<PointF> keyframe) {
        // Start, end, interpolator and frame range come from the given keyframe; buildPath then
        // reads them back from this object.
        super(cacheEntry, (PointF) keyframe.startValue, (PointF) keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        this.keyframe = keyframe;
        buildPath();
    }

    public final void buildPath() {
        boolean z = false;
        PointF end = this.endValue;
        if (end != null) {
            PointF start = this.startValue;
            // Equal start and end points set z, so no path is built and cachedPath keeps its
            // previous value, null on construction.
            if (start != null && start.equals(end.x, end.y)) {
                z = true;
            }
        }
        // Only build a path when start and end points differ
        PointF pointF4 = this.endValue;
        // A null start or end also leaves cachedPath unchanged.
        if (pointF4 != null && this.startValue != null && !z) {
            PointF pointF3 = this.startValue;
            PointF pointF5 = this.keyframe.cachedStartPoint;
            PointF pointF6 = this.keyframe.cachedEndPoint;
            Path path = new Path();
            path.moveTo(pointF3.x, pointF3.y);
            // Control points are offsets, not absolute positions. For example, start (0,0), end
            // (10,0) and offsets (2,3) and (-2,3) give cubicTo(2,3, 8,3, 10,0).
            if (pointF5 != null && pointF6 != null && (pointF5.length() != 0.0f || pointF6.length() != 0.0f)) {
                path.cubicTo(pointF3.x + pointF5.x, pointF3.y + pointF5.y, pointF4.x + pointF6.x, pointF4.y + pointF6.y, pointF4.x, pointF4.y);
            } else {
                // Used when either control point is null or both have length zero.
                path.lineTo(pointF4.x, pointF4.y);
            }
            this.cachedPath = path;
        }
    }
}
