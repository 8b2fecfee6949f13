/*
 * Produces float values for a Lottie keyframe animation. currentValue takes the current keyframe
 * and its eased progress, and interpolate blends that keyframe's start and end values. Before
 * blending, interpolate asks the value holder in field e for an override, and it caches the boxed
 * start and end values as primitive floats on the keyframe.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public final class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {
    public FloatKeyframeAnimation(List<? extends Keyframe<Float>> list) {
        super(list);
    }

    @Override
    public final Float a(Keyframe<Float> keyframe, float f) {
        return Float.valueOf(interpolate(keyframe, f));
    }

    public final float interpolate(Keyframe<Float> keyframe, float f) {
        // Both ends are required; a keyframe without them throws IllegalStateException.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueHolder2<Float> holder = this.e;
        if (holder != null) {
            keyframe.endFrame.floatValue();
            Float start = keyframe.startValue;
            Float end = keyframe.endValue;
            getProgress();
            // A non-null result from the holder is returned in place of the interpolated value.
            Float overridden = (Float) holder.put(start, end);
            if (overridden != null) {
                return overridden.floatValue();
            }
        }
        // -3987645.8f marks a float value that has not been cached yet
        float startFloat = keyframe.startFloat;
        if (startFloat == -3987645.8f) {
            startFloat = keyframe.startValue.floatValue();
            keyframe.startFloat = startFloat;
        }
        float endFloat = keyframe.endFloat;
        if (endFloat == -3987645.8f) {
            endFloat = keyframe.endValue.floatValue();
            keyframe.endFloat = endFloat;
        }
        return MathUtils.lerp(startFloat, endFloat, f);
    }

    public final float currentValue() {
        Keyframe<Float> first = currentKeyframe();
        Keyframe<Float> second = currentKeyframe();
        // Hold keyframes use fraction 0, which keeps the start value until the next keyframe;
        // other keyframes pass progress through their interpolator.
        return interpolate(first, second.isHold() ? 0.0f : second.interpolator.getInterpolation(getProgress()));
    }
}
