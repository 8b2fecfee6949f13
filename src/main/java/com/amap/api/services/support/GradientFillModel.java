/*
 * Immutable description of a Lottie gradient fill: the constructor stores the name, gradient type,
 * path fill type, keyframe sources for the points and for the color and opacity stops, and the
 * hidden flag, and the getters return them unchanged. toContent hands the whole model to a new
 * GradientFillContent, which is where the values are read for drawing.
 */
package com.amap.api.services.support;

import android.graphics.Path;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.animation.content.Content;
import com.airbnb.lottie.lite.animation.content.GradientFillContent;
import com.airbnb.lottie.lite.model.content.ContentModel;
import com.airbnb.lottie.lite.model.content.GradientType;
import com.airbnb.lottie.lite.model.layer.BaseLayer;

public final class GradientFillModel implements ContentModel {

    public final boolean hidden;
    public final Path.FillType fillType;
    public final String name;
    public final GradientType gradientType;
    public final IntegerKeyframeProvider endPoint;
    public final PointKeyframeAnimation colorStops;
    public final PointKeyframeAnimation startPoint;
    public final PointKeyframeAnimation opacityStops;

    /**
     * Arguments are positional and several share the type PointKeyframeAnimation, so swapping
     * startPoint, colorStops or opacityStops still compiles and silently changes the gradient.
     */
    public GradientFillModel(String name, GradientType gradientType, Path.FillType fillType,
                             PointKeyframeAnimation startPoint,
                             IntegerKeyframeProvider endPoint,
                             PointKeyframeAnimation colorStops,
                             PointKeyframeAnimation opacityStops, boolean hidden) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.colorStops = colorStops;
        this.opacityStops = opacityStops;
        this.name = name;
        this.hidden = hidden;
    }

    public final PointKeyframeAnimation getOpacityStops() {
        return this.opacityStops;
    }
    
    public final Path.FillType getFillType() {
        return this.fillType;
    }

    public final PointKeyframeAnimation getStartPoint() {
        return this.startPoint;
    }

    public final GradientType getGradientType() {
        return this.gradientType;
    }

    public final String getName() {
        return this.name;
    }

    public final IntegerKeyframeProvider getEndPoint() {
        return this.endPoint;
    }

    public final PointKeyframeAnimation getColorStops() {
        return this.colorStops;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    @Override
    public final Content toContent(LottieDrawable lottieDrawable, BaseLayer layer) {
        // Each call builds a new content object bound to the given drawable and layer; the model
        // keeps no reference to it.
        return new GradientFillContent(lottieDrawable, layer, this);
    }
}
