/*
 * Keyframe animation over text documents that never blends: the value for any keyframe is its
 * start value, whatever progress f is passed.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.model.DocumentData;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public final class DocumentDataKeyframe extends BaseKeyframeAnimation<DocumentData, DocumentData> {
    public DocumentDataKeyframe(List list) {
        super(list);
    }

    @Override
    public final DocumentData a(Keyframe<DocumentData> keyframe, float f) {
        return keyframe.startValue;
    }
}
