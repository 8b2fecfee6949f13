// Stand-in for lottie.lite's rectangle content: the content of a rectangle shape of a layer.
package com.airbnb.lottie.lite.animation.content;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.model.layer.BaseLayer;
import com.amap.api.services.support.RectangleShape;

import java.util.List;

public final class h implements KeyPathElementContent {
    private final RectangleShape shape;

    public h(LottieDrawable drawable, BaseLayer layer, RectangleShape shape) {
        this.shape = shape;
    }

    @Override
    public String getName() {
        return shape.getName();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }
}
