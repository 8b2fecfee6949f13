/*
 * Base for animatable values backed by a keyframe list that subclasses turn into animations; the
 * list is stored as given, not copied. isStatic treats an empty list, or one keyframe that holds,
 * as unchanging, and toString prints keyframes only when there are any.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.model.animatable.AnimatableValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class KeyframeAnimatableValue<V, O> implements AnimatableValue<V, O> {
    public final List<Keyframe<V>> keyframes;

    public KeyframeAnimatableValue(List<Keyframe<V>> keyFrames) {
        this.keyframes = keyFrames;
    }

    /**
     * The raw List cast lets one Float keyframe stand in for List<Keyframe<V>>; the singleton list
     * cannot be modified.
     */
    public KeyframeAnimatableValue(Float value) {
        this((List) Collections.singletonList(new Keyframe<>(value)));
    }

    public final List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public final boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isHold());
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder();
        if (!this.keyframes.isEmpty()) {
            s.append("values=").append(Arrays.toString(this.keyframes.toArray()));
        }

        return s.toString();
    }
}
