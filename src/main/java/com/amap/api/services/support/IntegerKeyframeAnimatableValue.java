package com.amap.api.services.support;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.ArrayList;

/**
 * Keyframe value whose animation is an IntegerKeyframeAnimation built over the same keyframe list.
 */
public final class IntegerKeyframeAnimatableValue extends KeyframeAnimatableValue<Integer, Integer> {
    /**
     * Raw list is handed on unchecked; its elements are assumed to be Keyframe<Integer>.
     */
    public IntegerKeyframeAnimatableValue(ArrayList list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(this.keyframes);
    }
}
