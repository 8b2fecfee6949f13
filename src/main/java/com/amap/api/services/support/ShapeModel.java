/*
 * Immutable Lottie content model holding nine optional animatable properties: anchor, position,
 * skew, rotation, opacity, scale, skew angle, and start and end opacity. It provides no drawable
 * content. Instead, createAnimation builds a keyframe animation object from the model. Any
 * property may be null, so code reading them through the getters must check before use.
 */
package com.amap.api.services.support;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.model.layer.BaseLayer;
import com.airbnb.lottie.lite.animation.content.Content;
import com.airbnb.lottie.lite.animation.content.ModifierContent;
import com.airbnb.lottie.lite.model.animatable.AnimatableValue;
import com.airbnb.lottie.lite.model.content.ContentModel;

public final class ShapeModel implements ModifierContent, ContentModel {
    @Nullable
    public final KeyframedPathValue anchor;
    @Nullable
    public final AnimatableValue<PointF, PointF> position;
    @Nullable
    public final SkewAnimatableValue skew;
    @Nullable
    public final FloatAnimatableValue rotation;
    @Nullable
    public final IntegerKeyframeProvider opacity;
    @Nullable
    public final FloatAnimatableValue skewAngle;
    @Nullable
    public final FloatAnimatableValue startOpacity;
    @Nullable
    public final FloatAnimatableValue endOpacity;
    @Nullable
    public final FloatAnimatableValue scale;

    /**
     * Builds a model with every property absent.
     */
    public ShapeModel() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Returns null, so a layer that asks this model for drawable content gets none.
     */
    @Override
    @Nullable
    public final Content toContent(LottieDrawable lottieDrawable, BaseLayer layer) {
        return null;
    }

    /**
     * Each call returns a new object built from this model; nothing is cached or shared between
     * calls.
     */
    public final com.airbnb.lottie.lite.animation.keyframe.b createAnimation() {
        return new com.airbnb.lottie.lite.animation.keyframe.b(this);
    }

    @Nullable
    public final KeyframedPathValue getAnchor() {
        return this.anchor;
    }

    @Nullable
    public final FloatAnimatableValue getSkewAngle() {
        return this.skewAngle;
    }

    @Nullable
    public final IntegerKeyframeProvider getOpacity() {
        return this.opacity;
    }

    @Nullable
    public final AnimatableValue<PointF, PointF> getPosition() {
        return this.position;
    }

    @Nullable
    public final FloatAnimatableValue getRotation() {
        return this.rotation;
    }

    @Nullable
    public final SkewAnimatableValue getSkew() {
        return this.skew;
    }

    @Nullable
    public final FloatAnimatableValue getStartOpacity() {
        return this.startOpacity;
    }

    @Nullable
    public final FloatAnimatableValue getEndOpacity() {
        return this.endOpacity;
    }

    @Nullable
    public final FloatAnimatableValue getScale() {
        return this.scale;
    }

    /**
     * The parameter order differs from the field declaration order: scale comes sixth, before
     * skewAngle, startOpacity and endOpacity. Callers must follow this signature rather than the
     * field list, or values will land in the wrong properties.
     */
    public ShapeModel(@Nullable KeyframedPathValue anchor, @Nullable AnimatableValue<PointF, PointF> position, @Nullable SkewAnimatableValue skew, @Nullable FloatAnimatableValue rotation, @Nullable IntegerKeyframeProvider opacity, @Nullable FloatAnimatableValue scale, @Nullable FloatAnimatableValue skewAngle, @Nullable FloatAnimatableValue startOpacity, @Nullable FloatAnimatableValue endOpacity) {
        this.anchor = anchor;
        this.position = position;
        this.skew = skew;
        this.rotation = rotation;
        this.opacity = opacity;
        this.scale = scale;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }
}
