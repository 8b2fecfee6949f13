package com.airbnb.lottie.lite.model.content;

import com.airbnb.lottie.lite.model.animatable.AnimatableValue;

/**
 * A mask of a layer: how it combines, the path it cuts and its opacity.
 */
public class Mask {
    public enum MaskMode {
        MASK_MODE_ADD, MASK_MODE_SUBTRACT, MASK_MODE_INTERSECT, MASK_MODE_NONE
    }

    private final MaskMode maskMode;
    private final AnimatableValue<?, android.graphics.Path> maskPath;
    private final AnimatableValue<Integer, Integer> opacity;
    private final boolean inverted;

    public Mask(MaskMode maskMode, AnimatableValue<?, android.graphics.Path> maskPath, AnimatableValue<Integer, Integer> opacity, boolean inverted) {
        this.maskMode = maskMode;
        this.maskPath = maskPath;
        this.opacity = opacity;
        this.inverted = inverted;
    }

    public MaskMode getMaskMode() {
        return maskMode;
    }

    public AnimatableValue<?, android.graphics.Path> getMaskPath() {
        return maskPath;
    }

    public AnimatableValue<Integer, Integer> getOpacity() {
        return opacity;
    }

    public boolean isInverted() {
        return inverted;
    }
}
