// Stand-in for lottie.lite's transform animation: the animations of a transform's parts, made
// from its model (a part the model leaves out has none).
package com.airbnb.lottie.lite.animation.keyframe;

import android.graphics.PointF;

import com.amap.api.services.support.ShapeModel;

public final class b {
    public final BaseKeyframeAnimation<PointF, PointF> anchor;
    public final BaseKeyframeAnimation<PointF, PointF> position;
    public final BaseKeyframeAnimation<PointF, PointF> scale;
    public final BaseKeyframeAnimation<Float, Float> rotation;
    public final BaseKeyframeAnimation<Integer, Integer> opacity;

    public b(ShapeModel model) {
        anchor = model.getAnchor() == null ? null : model.getAnchor().createAnimation();
        position = model.getPosition() == null ? null : model.getPosition().createAnimation();
        scale = model.getSkew() == null ? null : model.getSkew().createAnimation();
        rotation = model.getRotation() == null ? null : model.getRotation().createAnimation();
        opacity = model.getOpacity() == null ? null : model.getOpacity().createAnimation();
    }
}
