package com.amap.api.services.support;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

/**
 * An animated position: keyframes of points whose moves may follow a curve (the path of each
 * PathKeyframe), else a straight line.
 */
public final class KeyframedPathValue extends KeyframeAnimatableValue<PointF, PointF> {

    public KeyframedPathValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PathPointAnimation(keyframes);
    }

    /** Walks the keyframe's path when it has one, else moves straight from start to end. */
    static final class PathPointAnimation extends BaseKeyframeAnimation<PointF, PointF> {
        private final PointF point = new PointF();
        private final float[] pos = new float[2];
        private final PathMeasure pathMeasure = new PathMeasure();

        PathPointAnimation(List<? extends Keyframe<PointF>> keyframes) {
            super(keyframes);
        }

        @Override
        public PointF a(Keyframe<PointF> keyframe, float keyframeProgress) {
            Path path = keyframe instanceof PathKeyframe ? ((PathKeyframe) keyframe).cachedPath : null;
            if (path == null) {
                PointF start = keyframe.startValue;
                PointF end = keyframe.endValue == null ? start : keyframe.endValue;
                point.set(start.x + keyframeProgress * (end.x - start.x), start.y + keyframeProgress * (end.y - start.y));
                return point;
            }
            pathMeasure.setPath(path, false);
            pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), pos, null);
            point.set(pos[0], pos[1]);
            return point;
        }
    }
}
