/*
 * Immutable Lottie content model for one shape path. It holds a name, an index, the shape data and
 * whether the path is closed. When a layer builds its content, toContent passes this model itself
 * to a new ShapeContent bound to the given drawable and layer.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.animation.content.Content;
import com.airbnb.lottie.lite.animation.content.ShapeContent;
import com.airbnb.lottie.lite.model.content.ContentModel;
import com.airbnb.lottie.lite.model.layer.BaseLayer;

public final class ShapePathModel implements ContentModel {
    public final String name;
    public final int index;
    public final ShapeData shapeData;
    public final boolean closed;

    public final String getName() {
        return this.name;
    }

    public final ShapeData getShapeData() {
        return this.shapeData;
    }

    public final boolean isClosed() {
        return this.closed;
    }

    @Override // com.airbnb.lottie.lite.model.content.ContentModel
    public final Content toContent(LottieDrawable lottieDrawable, BaseLayer layer) {
        return new ShapeContent(lottieDrawable, layer, this);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text form shows only the name and index, leaving out the shape data and the closed
        // flag.
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }

    public ShapePathModel(String str, int i, ShapeData shapeData, boolean z) {
        this.name = str;
        this.index = i;
        this.shapeData = shapeData;
        this.closed = z;
    }
}
