package com.amap.api.services.support;

import java.util.List;

/**
 * Interpolates gradient keyframes into one reused GradientStops, sized from the first keyframe's
 * start value.
 */
public final class GradientInterpolator extends ListKeyframeAnimation<GradientStops> {
    public final GradientStops gradient;

    public GradientInterpolator(List<Keyframe<GradientStops>> list) {
        super(list);
        int size;
        // The list must be non-empty. A null start value gives zero-length arrays.
        GradientStops gradientStops = list.get(0).startValue;
        if (gradientStops == null) {
            size = 0;
        } else {
            size = gradientStops.size();
        }
        this.gradient = new GradientStops(new float[size], new int[size]);
    }

    @Override
    public GradientStops getValue(Keyframe<GradientStops> keyframe, float f) {
        // The same instance is mutated and returned on every call, so callers must copy it if they
        // keep a value.
        GradientStops gradient = this.gradient;
        GradientStops start = keyframe.startValue;
        GradientStops end = keyframe.endValue;
        // Start and end must have the same number of colors. The output arrays are assumed to be
        // at least that long.
        if (start.colors.length != end.colors.length) {
            throw new IllegalArgumentException(StringHelper.concat(new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                    .append(start.colors.length).append(" vs "), end.colors.length, ")"));
        }
        for (int i = 0; i < start.colors.length; i++) {
            gradient.positions[i] = MiscUtils.lerp(start.positions[i], end.positions[i], f);
            gradient.colors[i] = ColorEvaluator.evaluate(start.colors[i], f, end.colors[i]);
        }
        return this.gradient;
    }
}
