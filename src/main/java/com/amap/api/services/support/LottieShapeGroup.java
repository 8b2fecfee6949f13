package com.amap.api.services.support;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.animation.content.Content;
import com.airbnb.lottie.lite.model.content.ContentModel;
import com.airbnb.lottie.lite.model.layer.BaseLayer;

import java.util.List;

/**
 * A group of shapes of an animation ("gr"): its items are drawn together, as one content group.
 */
public final class LottieShapeGroup implements ContentModel {
    public final String name;
    public final List<ContentModel> items;
    public final boolean hidden;

    public LottieShapeGroup(String name, List<ContentModel> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new com.airbnb.lottie.lite.animation.content.b(drawable, layer, this);
    }
}
