/*
 * Cubic Bezier easing curve from (0,0) to (1,1) with two control points. getInterpolation finds
 * the parameter t whose curve x first reaches the input by scanning 4096 steps, then returns the
 * curve y at that t. lastIndex saves the step that matched, so a rising input resumes the scan
 * there instead of starting again.
 */
package com.amap.api.services.support;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public final class BezierInterpolator implements Interpolator {
    public final PointF controlPoint1 = new PointF();
    public final PointF controlPoint2 = new PointF();
    public int lastIndex = 0;

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        this.controlPoint1.x = x1;
        this.controlPoint1.y = y1;
        this.controlPoint2.x = x2;
        this.controlPoint2.y = y2;
    }

    @Override
    public final float getInterpolation(float input) {
        float t = input;
        // 从上次位置起查找曲线 x 值达到输入值的参数 t
        double s0 = (double) this.lastIndex / 4096.0D;
        double u0 = 1.0D - s0;
        // If x at the saved step already exceeds the input, the input has moved backwards, so the
        // scan restarts from step 0.
        if (s0 * s0 * s0 + u0 * 3.0D * (s0 * s0) * this.controlPoint2.x + u0 * u0 * 3.0D * s0 * this.controlPoint1.x > input) {
            this.lastIndex = 0;
        }
        // If no step reaches the input, t ends at 4095/4096.
        for (int i = this.lastIndex; i < 4096; ++i) {
            t = 1.0F * (float) i / 4096.0F;
            double s = t;
            double u = 1.0D - s;
            if (s * s * s * 1.0D + (u * 3.0D * (s * s) * this.controlPoint2.x + (u * u * 3.0D * s * this.controlPoint1.x + u * u * u * 0.0D)) >= input) {
                this.lastIndex = i;
                break;
            }
        }

        double s = t;
        double u = 1.0D - s;
        double y = s * s * s * 1.0D + (u * 3.0D * (s * s) * this.controlPoint2.y + (u * u * 3.0D * s * this.controlPoint1.y + u * u * u * 0.0D));
        // Results above 0.999 snap to exactly 1 and reset lastIndex, so the next run scans from
        // the start.
        if (y > 0.999D) {
            this.lastIndex = 0;
            return 1.0F;
        } else {
            return (float) y;
        }
    }
}
