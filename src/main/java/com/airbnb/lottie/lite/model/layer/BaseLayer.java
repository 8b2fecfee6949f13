package com.airbnb.lottie.lite.model.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.LottieProperty;
import com.airbnb.lottie.lite.animation.content.Content;
import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;
import com.amap.api.services.support.ValueHolder2;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the drawing layers: it keeps the layer model, the layer's transform and animations,
 * and draws through {@link #drawLayer} with the parent's matrix and alpha.
 */
public abstract class BaseLayer implements Content {

    /** The layer's transform: its matrix and its opacity animation (0-100). */
    public static class Transform {
        public final Matrix matrix = new Matrix();
        public BaseKeyframeAnimation<Integer, Integer> opacity;
        public ValueHolder2<Integer> opacityCallback;

        /** Takes a value callback for the properties the transform owns; returns whether it did. */
        @SuppressWarnings("unchecked")
        public <T> boolean applyValueCallback(T property, ValueHolder2<T> callback) {
            if (property == LottieProperty.OPACITY) {
                opacityCallback = (ValueHolder2<Integer>) callback;
                if (opacity != null) {
                    opacity.a((ValueHolder2<Integer>) callback);
                }
                return true;
            }
            return false;
        }
    }

    public final LottieDrawable lottieDrawable;
    public final Layer layerModel;
    public final Transform transform = new Transform();
    public final Matrix matrix = new Matrix();
    public final Matrix boundsMatrix = new Matrix();
    public final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();
    private float progress;

    public BaseLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        this.lottieDrawable = lottieDrawable;
        this.layerModel = layerModel;
    }

    public Layer getLayerModel() {
        return layerModel;
    }

    @Override
    public String getName() {
        return layerModel == null ? null : layerModel.getName();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    public void addAnimation(BaseKeyframeAnimation<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    /** Moves every animation of the layer to the progress, 0-1. */
    public void setProgress(float p) {
        progress = p;
        if (transform.opacity != null) {
            transform.opacity.a(p);
        }
        for (BaseKeyframeAnimation<?, ?> a : animations) {
            a.a(p);
        }
    }

    public float getProgress() {
        return progress;
    }

    /** Draws the layer with its transform after the parent's matrix and alpha. */
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        matrix.set(parentMatrix);
        matrix.preConcat(transform.matrix);
        drawLayer(canvas, matrix, parentAlpha);
    }

    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    /** The layer's bounds start empty; boundsMatrix becomes the parent's matrix with the transform. */
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0, 0, 0, 0);
        boundsMatrix.set(parentMatrix);
        boundsMatrix.preConcat(transform.matrix);
    }

    public <T> void addValueCallback(T property, ValueHolder2<T> callback) {
        transform.applyValueCallback(property, callback);
    }
}
