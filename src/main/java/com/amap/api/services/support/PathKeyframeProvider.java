/*
 * Lottie animatable value whose keyframes hold shape data. Each createAnimation call builds a new
 * ShapeKeyframeAnimation over the keyframes passed to the constructor, producing Path values.
 */
package com.amap.api.services.support;

import android.graphics.Path;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.ArrayList;

public final class PathKeyframeProvider extends KeyframeAnimatableValue<ShapeData, Path> {
    @Override
    public final BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        return new ShapeKeyframeAnimation(this.keyframes);
    }

    public PathKeyframeProvider(ArrayList keyframes) {
        super(keyframes);
    }
}
