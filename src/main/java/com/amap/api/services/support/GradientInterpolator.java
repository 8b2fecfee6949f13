/*
 * Animates a gradient between keyframes by interpolating each stop's position linearly and its
 * color in ARGB space. A single GradientStops buffer is sized from the first keyframe's start
 * value, filled on every frame and returned, so each caller receives the same mutable object.
 */
package com.amap.api.services.support;

import android.animation.ArgbEvaluator;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public final class GradientInterpolator extends BaseKeyframeAnimation<GradientStops, GradientStops> {
    public final GradientStops gradient;

    public GradientInterpolator(List<Keyframe<GradientStops>> list) {
        super(list);
        int size;
        GradientStops gradientStops = list.get(0).startValue;
        if (gradientStops == null) {
            size = 0;
        } else {
            size = gradientStops.size();
        }
        // A null start value in the first keyframe yields a zero-length buffer.
        this.gradient = new GradientStops(new float[size], new int[size]);
    }

    @Override
    public GradientStops a(Keyframe<GradientStops> keyframe, float f) {
        GradientStops gradient = this.gradient;
        GradientStops start = keyframe.startValue;
        GradientStops end = keyframe.endValue;
        // Start and end must have equal stop counts; otherwise an IllegalArgumentException naming
        // both lengths is thrown. Example at f = 0.5: positions 0.2 and 0.6 give 0.4, and the
        // colors are blended per ARGB channel.
        if (start.colors.length != end.colors.length) {
            throw new IllegalArgumentException(StringJoinUtils.appendIntAndBuild(new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                    .append(start.colors.length).append(" vs "), end.colors.length, ")"));
        }
        for (int i = 0; i < start.colors.length; i++) {
            gradient.positions[i] = MathUtils.lerp(start.positions[i], end.positions[i], f);
            gradient.colors[i] = (Integer) ArgbEvaluator.getInstance().evaluate(f, start.colors[i], end.colors[i]);
        }
        return this.gradient;
    }
}
