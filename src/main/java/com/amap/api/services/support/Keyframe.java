/*
 * Describes one animation segment between a start and an end value, with the frames it spans and
 * an optional interpolator, and maps that frame span onto a 0 to 1 progress range of the
 * CacheEntry passed as composition. getStartProgress and getEndProgress compute their values on
 * first use and keep them in startProgress and endProgress, and getEndProgress builds on
 * getStartProgress.
 */
package com.amap.api.services.support;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

public class Keyframe<T> {
    public final float startFrame;
    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;
    public float startFloat = -3.9876458E06F;
    public float endFloat = -3.9876458E06F;
    public int cachedStartColor = 784923401;
    public int cachedEndColor = 784923401;

    /**
     * Float.MIN_VALUE marks these as not yet computed; when a composition is set, the progress
     * getters replace it on their first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    @Nullable
    public final Interpolator interpolator;
    @Nullable
    public Float endFrame;
    // Control points of a path keyframe, relative to its start and end points.
    public PointF cachedStartPoint = null;
    public PointF cachedEndPoint = null;
    @Nullable
    public final CacheEntry composition;

    public Keyframe(CacheEntry composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A keyframe built here has no composition, so its progress is always 0 to 1, and no
     * interpolator, so isHold returns true.
     */
    public Keyframe(T value) {
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * 此关键帧是否有 startValue 但没有  startValue to endValue 动画。
     */
    public final boolean isHold() {
        return this.interpolator == null;
    }

    /**
     * 根据合成的起止帧计算当前关键帧的起始进度。
     */
    public final float getStartProgress() {
        if (this.composition == null) {
            return 0;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: composition frames 0 to 100 and startFrame 25 give 25 / 100 = 0.25.
            startProgress = (startFrame - this.composition.startFrame)
                    / (this.composition.endFrame - this.composition.startFrame);
        }
        return startProgress;
    }

    /**
     * 根据合成的起止帧计算当前关键帧的结束进度。
     */
    public final float getEndProgress() {
        if (this.composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // Without an end frame the keyframe runs to the end of the composition.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // Example: composition frames 0 to 100, startFrame 25 and endFrame 75 give 0.25 +
                // 50 / 100 = 0.75.
                float endValueProgress = (endFrame - startFrame)
                        / (this.composition.endFrame - this.composition.startFrame);
                endProgress = startProgress + endValueProgress;
            }
        }
        return endProgress;
    }

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
