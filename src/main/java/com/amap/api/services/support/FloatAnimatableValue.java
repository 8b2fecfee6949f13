/*
 * Float keyframe value whose createAnimation wraps the stored keyframes in a
 * FloatKeyframeAnimation; the no-argument form starts from the single value 0f.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.ArrayList;

public final class FloatAnimatableValue extends KeyframeAnimatableValue<Float, Float> {
    public FloatAnimatableValue() {
        super(0f);
    }

    public FloatAnimatableValue(ArrayList keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
