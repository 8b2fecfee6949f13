// Stand-in for lottie.lite's split-dimension position animation: a point whose x and y are
// animated apart, each by its own float animation.
package com.airbnb.lottie.lite.animation.keyframe;

import android.graphics.PointF;

import com.amap.api.services.support.FloatKeyframeAnimation;
import com.amap.api.services.support.Keyframe;

import java.util.Collections;

public final class a extends BaseKeyframeAnimation<PointF, PointF> {
    private final PointF point = new PointF();
    private final FloatKeyframeAnimation xAnimation;
    private final FloatKeyframeAnimation yAnimation;

    public a(FloatKeyframeAnimation xAnimation, FloatKeyframeAnimation yAnimation) {
        super(Collections.<Keyframe<PointF>>emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        a(0f);
    }

    /** Moves both animations; the listeners hear of it once. */
    @Override
    public void a(float progress) {
        xAnimation.a(progress);
        yAnimation.a(progress);
        d = progress;
        Float x = xAnimation.getValue();
        Float y = yAnimation.getValue();
        point.set(x == null ? 0f : x, y == null ? 0f : y);
        f();
    }

    @Override
    public PointF e() {
        return point;
    }

    @Override
    public PointF a(Keyframe<PointF> keyframe, float keyframeProgress) {
        return point;
    }
}
