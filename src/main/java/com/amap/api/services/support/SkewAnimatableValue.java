package com.amap.api.services.support;

import android.graphics.PointF;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

/**
 * The scale of a transform, x and y apart, as keyframes of points; it moves straight between them.
 */
public final class SkewAnimatableValue extends KeyframeAnimatableValue<PointF, PointF> {
    public SkewAnimatableValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointAnimationImpl(keyframes);
    }
}
