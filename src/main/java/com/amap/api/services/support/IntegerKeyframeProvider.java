/*
 * Wraps a list of integer keyframes and, when an animation is requested, builds a new
 * IntegerKeyframeAnimation over those same keyframes.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public final class IntegerKeyframeProvider extends KeyframeAnimatableValue<Integer, Integer> {
    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(this.keyframes);
    }

    public IntegerKeyframeProvider(List<Keyframe<Integer>> list) {
        super(list);
    }
}
