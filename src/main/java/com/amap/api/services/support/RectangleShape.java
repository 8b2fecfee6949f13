/*
 * Immutable content model for a rectangle in a Lottie animation. It holds a name, an animated
 * position, a keyframed size, an animated corner radius and a reversed flag. The getters expose
 * these values, and toContent turns the model into drawable content for a given drawable and
 * layer.
 */
package com.amap.api.services.support;

import android.graphics.PointF;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.model.layer.BaseLayer;
import com.airbnb.lottie.lite.animation.content.Content;
import com.airbnb.lottie.lite.model.animatable.AnimatableValue;
import com.airbnb.lottie.lite.model.content.ContentModel;

public final class RectangleShape implements ContentModel {
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final PointKeyframeAnimation size;
    public final FloatAnimatableValue cornerRadius;
    /**
     * Keeps the reversed flag from construction; isReversed returns it unchanged.
     */
    public final boolean reversed;

    public RectangleShape(String name, AnimatableValue<PointF, PointF> position, PointKeyframeAnimation size, FloatAnimatableValue cornerRadius, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.reversed = reversed;
    }

    public final FloatAnimatableValue getCornerRadius() {
        return cornerRadius;
    }

    public final String getName() {
        return name;
    }

    public final AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public final PointKeyframeAnimation getSize() {
        return size;
    }

    public final boolean isReversed() {
        return reversed;
    }

    @Override
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Passes this model so that the created content can read its position, size and corner
        // radius. Each call builds a new content object.
        return new com.airbnb.lottie.lite.animation.content.h(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Only the position and size appear in the text. The name, corner radius and reversed flag
        // are left out.
        return "RectangleShape{position=" + position + ", size=" + size + '}';
    }
}
