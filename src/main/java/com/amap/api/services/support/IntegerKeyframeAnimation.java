/*
 * Animates an integer between the two ends of a keyframe by linear interpolation; a() boxes what
 * getIntValue computes. A value holder in field e can supply the result instead. The keyframe's
 * start and end ints are stored on the keyframe itself after first use.
 */
package com.amap.api.services.support;

import android.graphics.PointF;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public final class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {
    public IntegerKeyframeAnimation(List<? extends Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public final Integer a(Keyframe<Integer> keyFrame, float keyFrameProgress) {
        return Integer.valueOf(getIntValue(keyFrame, keyFrameProgress));
    }

    public final int getIntValue(Keyframe<Integer> keyFrame, float keyFrameProgress) {
        // Both ends are required; a keyframe with a null start or end throws
        // IllegalStateException.
        if (keyFrame.startValue == null || keyFrame.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueHolder2<Integer> valueHolder = this.e;
        // When a value holder is set and returns non-null for the start and end values, that value
        // is used in place of interpolation.
        if (valueHolder != null) {
            keyFrame.endFrame.floatValue();
            Integer startValue = (Integer) keyFrame.startValue;
            Integer endValue = (Integer) keyFrame.endValue;
            getProgress();
            Integer valueHolderCache = (Integer) valueHolder.put(startValue, endValue);
            if (valueHolderCache != null) {
                return valueHolderCache;
            }
        }
        // Equality with 784923401 is taken to mean the slot is not yet filled, so the first call
        // copies the boxed value in.
        if (keyFrame.cachedStartColor == 784923401) {
            keyFrame.cachedStartColor = keyFrame.startValue.intValue();
        }
        int startColor = keyFrame.cachedStartColor;
        if (keyFrame.cachedEndColor == 784923401) {
            keyFrame.cachedEndColor = keyFrame.endValue.intValue();
        }
        int endColor = keyFrame.cachedEndColor;
        PointF pointF2 = MathUtils.sharedPoint;
        // Linear interpolation truncated toward zero: start 10, end 20 and progress 0.25 give 10 +
        // 2.5 = 12.5, cast to 12.
        return (int) ((((float) (endColor - startColor)) * keyFrameProgress) + ((float) startColor));
    }
}
