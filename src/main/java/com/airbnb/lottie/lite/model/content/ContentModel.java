package com.airbnb.lottie.lite.model.content;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.animation.content.Content;
import com.airbnb.lottie.lite.model.layer.BaseLayer;

/**
 * A parsed piece of a layer's shapes, which builds the content that draws it; null when it
 * draws nothing by itself.
 */
public interface ContentModel {
    Content toContent(LottieDrawable drawable, BaseLayer layer);
}
