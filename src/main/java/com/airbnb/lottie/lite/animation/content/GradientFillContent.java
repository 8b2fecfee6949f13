package com.airbnb.lottie.lite.animation.content;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.model.layer.BaseLayer;
import com.amap.api.services.support.GradientFillModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a gradient fill: it fills the path contents drawn before it in its group.
 */
public class GradientFillContent implements KeyPathElementContent {
    private final LottieDrawable lottieDrawable;
    private final BaseLayer layer;
    private final GradientFillModel model;
    private final List<Content> paths = new ArrayList<>();

    public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientFillModel model) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.model = model;
    }

    @Override
    public String getName() {
        return model.getName();
    }

    public boolean isHidden() {
        return model.isHidden();
    }

    /** The fill covers the shape contents that come after it in the group. */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        paths.clear();
        for (Content c : contentsAfter) {
            if (c instanceof ShapeContent) {
                paths.add(c);
            }
        }
    }

    public List<Content> getPaths() {
        return paths;
    }
}
