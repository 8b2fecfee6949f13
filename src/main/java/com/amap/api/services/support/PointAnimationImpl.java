package com.amap.api.services.support;

import android.graphics.PointF;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

/**
 * Interpolates a point linearly between the two ends of a keyframe into one reused PointF;
 * callers must not keep the returned point across frames.
 */
public final class PointAnimationImpl extends BaseKeyframeAnimation<PointF, PointF> {
    public final PointF point = new PointF();

    public PointAnimationImpl(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF a(Keyframe<PointF> keyframe, float keyframeProgress) {
        PointF start = keyframe.startValue;
        PointF end = keyframe.endValue;
        if (start == null || end == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // Start 0,0 and end 10,20 at progress 0.5 give 5,10.
        this.point.set(start.x + keyframeProgress * (end.x - start.x), start.y + keyframeProgress * (end.y - start.y));
        return this.point;
    }
}
