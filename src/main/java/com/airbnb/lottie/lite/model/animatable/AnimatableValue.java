package com.airbnb.lottie.lite.model.animatable;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

/**
 * A parsed animated property that builds the animation which computes its value over time.
 */
public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();

    boolean isStatic();
}
