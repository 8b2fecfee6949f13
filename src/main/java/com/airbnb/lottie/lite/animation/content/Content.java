package com.airbnb.lottie.lite.animation.content;

import java.util.List;

/**
 * A piece of a layer's content: a shape, a fill, a group. Contents learn the contents drawn
 * before and after them in the same group, so that modifiers can reach the shapes they change.
 */
public interface Content {
    String getName();

    void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
