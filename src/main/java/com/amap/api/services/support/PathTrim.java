package com.amap.api.services.support;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

/**
 * A trim of the paths of a shape group: the part kept runs from offsetX to offsetY (percent of
 * the path's length), moved along it by rotation (degrees, 360 being the whole length).
 */
public final class PathTrim {
    public final boolean hidden;
    public final BaseKeyframeAnimation<?, Float> offsetX;
    public final BaseKeyframeAnimation<?, Float> offsetY;
    public final BaseKeyframeAnimation<?, Float> rotation;

    public PathTrim(boolean hidden, BaseKeyframeAnimation<?, Float> start, BaseKeyframeAnimation<?, Float> end,
                      BaseKeyframeAnimation<?, Float> offset) {
        this.hidden = hidden;
        this.offsetX = start;
        this.offsetY = end;
        this.rotation = offset;
    }
}
