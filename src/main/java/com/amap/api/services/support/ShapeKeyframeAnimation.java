/*
 * Interpolates Lottie shape keyframes into a drawable Path. a blends the keyframe's start and end
 * ShapeData by keyframeProgress into the reused shape buffer. It then rebuilds the reused path
 * from that buffer and returns it. Both buffers are owned by this instance and overwritten on
 * every call, so a returned Path holds only the latest frame. Segments whose control points sit on
 * their end points become lineTo; all others become cubicTo.
 */
package com.amap.api.services.support;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.lite.utils.Logger;

import java.util.List;

public final class ShapeKeyframeAnimation extends BaseKeyframeAnimation {
    /**
     * Reused across calls to avoid allocating per frame; the Path returned by a is this same
     * object each time.
     */
    public final ShapeData shape = new ShapeData();
    public final Path path = new Path();

    public ShapeKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public final Object a(Keyframe keyframe, float keyframeProgress) {
        ShapeData shapeData = (ShapeData) keyframe.startValue;
        ShapeData shapeData2 = (ShapeData) keyframe.endValue;
        ShapeData shapeData3 = this.shape;
        if (shapeData3.startPoint == null) {
            shapeData3.startPoint = new PointF();
        }
        // The result is closed if either end shape is closed, so it stays closed throughout the
        // transition.
        shapeData3.closed = shapeData.closed || shapeData2.closed;
        // Mismatched vertex counts are only logged; interpolation goes on over the shorter count,
        // e.g. 5 and 4 curves give 4, and the longer shape's extra vertices are dropped.
        if (shapeData.curves.size() != shapeData2.curves.size()) {
            Logger.warn("Curves must have the same number of control points. Shape 1: " + shapeData.curves.size() + "\tShape 2: " + shapeData2.curves.size());
        }
        int min = Math.min(shapeData.curves.size(), shapeData2.curves.size());
        // Resizes the buffer to exactly min curves, adding new vertices or trimming from the end,
        // e.g. 6 with min 4 removes the last 2.
        if (shapeData3.curves.size() < min) {
            for (int size = shapeData3.curves.size(); size < min; size++) {
                shapeData3.curves.add(new BezierVertex());
            }
        } else if (shapeData3.curves.size() > min) {
            for (int size2 = shapeData3.curves.size() - 1; size2 >= min; size2--) {
                shapeData3.curves.remove(shapeData3.curves.size() - 1);
            }
        }
        PointF pointF = shapeData.startPoint;
        PointF pointF2 = shapeData2.startPoint;
        float lerp = MathUtils.lerp(pointF.x, pointF2.x, keyframeProgress);
        float lerp2 = MathUtils.lerp(pointF.y, pointF2.y, keyframeProgress);
        if (shapeData3.startPoint == null) {
            shapeData3.startPoint = new PointF();
        }
        shapeData3.startPoint.set(lerp, lerp2);
        // Indices run over the resized buffer, whose size equals min, so they stay in range for
        // both source lists.
        int size3 = shapeData3.curves.size() - 1;
        while (size3 >= 0) {
            BezierVertex bezierVertex = (BezierVertex) shapeData.curves.get(size3);
            BezierVertex bezierVertex2 = (BezierVertex) shapeData2.curves.get(size3);
            PointF pointF3 = bezierVertex.controlPoint1;
            PointF pointF4 = bezierVertex.controlPoint2;
            PointF pointF5 = bezierVertex.vertex;
            PointF pointF6 = bezierVertex2.controlPoint1;
            PointF pointF7 = bezierVertex2.controlPoint2;
            PointF pointF8 = bezierVertex2.vertex;
            ((BezierVertex) shapeData3.curves.get(size3)).controlPoint1.set(MathUtils.lerp(pointF3.x, pointF6.x, keyframeProgress), MathUtils.lerp(pointF3.y, pointF6.y, keyframeProgress));
            ((BezierVertex) shapeData3.curves.get(size3)).controlPoint2.set(MathUtils.lerp(pointF4.x, pointF7.x, keyframeProgress), MathUtils.lerp(pointF4.y, pointF7.y, keyframeProgress));
            ((BezierVertex) shapeData3.curves.get(size3)).vertex.set(MathUtils.lerp(pointF5.x, pointF8.x, keyframeProgress), MathUtils.lerp(pointF5.y, pointF8.y, keyframeProgress));
            size3--;
        }
        Path path2 = this.path;
        path2.reset();
        PointF pointF9 = shapeData3.startPoint;
        path2.moveTo(pointF9.x, pointF9.y);
        // MathUtils.sharedPoint tracks the end of the previous segment, starting at the shape's
        // start point, for the straight-line test below.
        MathUtils.sharedPoint.set(pointF9.x, pointF9.y);
        for (int i2 = 0; i2 < shapeData3.curves.size(); i2++) {
            BezierVertex bezierVertex3 = (BezierVertex) shapeData3.curves.get(i2);
            PointF pointF10 = bezierVertex3.controlPoint1;
            PointF pointF11 = bezierVertex3.controlPoint2;
            PointF pointF12 = bezierVertex3.vertex;
            // a segment whose control points sit on its end points is a straight line
            if (pointF10.equals(MathUtils.sharedPoint) && pointF11.equals(pointF12)) {
                path2.lineTo(pointF12.x, pointF12.y);
            } else {
                path2.cubicTo(pointF10.x, pointF10.y, pointF11.x, pointF11.y, pointF12.x, pointF12.y);
            }
            // The current vertex becomes the previous end point for the next segment's test.
            MathUtils.sharedPoint.set(pointF12.x, pointF12.y);
        }
        // Closing adds the segment back to the start point only for closed shapes.
        if (shapeData3.closed) {
            path2.close();
        }
        return path2;
    }
}
