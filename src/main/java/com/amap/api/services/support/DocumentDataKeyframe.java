package com.amap.api.services.support;

import com.airbnb.lottie.lite.model.DocumentData;

import java.util.List;

/**
 * Keyframe animation whose value at any progress is the keyframe's own DocumentData, with no
 * interpolation.
 */
public final class DocumentDataKeyframe extends ListKeyframeAnimation {
    public DocumentDataKeyframe(List list) {
        super(list);
    }

    @Override
    public final Object a(Keyframe keyframe, float f) {
        return (DocumentData) keyframe.value;
    }
}
