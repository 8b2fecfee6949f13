package com.airbnb.lottie.lite.animation.content;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.model.layer.BaseLayer;
import com.amap.api.services.support.ShapePathModel;

import java.util.List;

/**
 * The content of one shape path of a layer: it keeps the model that describes the path.
 */
public class ShapeContent implements KeyPathElementContent {
    private final LottieDrawable lottieDrawable;
    private final BaseLayer layer;
    private final ShapePathModel model;

    public ShapeContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapePathModel model) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.model = model;
    }

    @Override
    public String getName() {
        return model.getName();
    }

    public boolean isClosed() {
        return model.isClosed();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }
}
