package com.airbnb.lottie.lite;

import android.graphics.ColorFilter;

/**
 * Keys of the animated properties whose values a value callback may replace.
 */
public final class LottieProperty {
    /** ColorInt of a fill or stroke. */
    public static final Integer COLOR = 1;
    /** Opacity of a layer or shape, 0-100. */
    public static final Integer OPACITY = 4;
    /** A color filter over a layer's paint. */
    public static final ColorFilter COLOR_FILTER = new ColorFilter();

    private LottieProperty() {
    }
}
