/*
 * Animates a point whose x and y come from two independent float values. Instead of exposing point
 * keyframes, it combines the two float keyframe animations into one point animation.
 */
package com.amap.api.services.support;

import android.graphics.PointF;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.lite.model.animatable.AnimatableValue;

import java.util.List;

public final class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final FloatAnimatableValue xDimension;
    public final FloatAnimatableValue yDimension;

    /**
     * There is no single keyframe list for split dimensions, so this always throws and callers
     * must use createAnimation.
     */
    public final List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // The point counts as static only when both coordinates are.
        return this.xDimension.isStatic() && this.yDimension.isStatic();
    }

    public SplitDimensionPathValue(FloatAnimatableValue floatAnimatableValue, FloatAnimatableValue floatAnimatableValue2) {
        this.xDimension = floatAnimatableValue;
        this.yDimension = floatAnimatableValue2;
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Each dimension's animation is cast to FloatKeyframeAnimation, so a dimension returning
        // another type fails with ClassCastException here.
        return new com.airbnb.lottie.lite.animation.keyframe.a((FloatKeyframeAnimation) this.xDimension.createAnimation(), (FloatKeyframeAnimation) this.yDimension.createAnimation());
    }
}
