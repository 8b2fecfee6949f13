/*
 * Holds a list of point keyframes and builds an animation over them when asked.
 */
package com.amap.api.services.support;

import android.graphics.PointF;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.ArrayList;

public final class PointKeyframeAnimation extends KeyframeAnimatableValue<PointF, PointF> {

    public PointKeyframeAnimation(ArrayList keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointAnimationImpl(keyframes);
    }

}
