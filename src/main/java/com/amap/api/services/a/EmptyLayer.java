/*
 * Gives an animation composition a layer that paints nothing and takes up no space: drawLayer is
 * empty and getBounds ends with a zero rectangle.
 */
package com.amap.api.services.a;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.model.layer.BaseLayer;
import com.airbnb.lottie.lite.model.layer.Layer;

public final class EmptyLayer extends BaseLayer {
    public EmptyLayer(final LottieDrawable lottieDrawable, final Layer layer) {
        super(lottieDrawable, layer);
    }

    @Override
    public final void drawLayer(final Canvas canvas, final Matrix matrix, final int parentAlpha) {
    }

    @Override
    public final void getBounds(final RectF bounds, final Matrix matrix, final boolean applyParents) {
        super.getBounds(bounds, matrix, applyParents);
        // This runs after the base call, so the bounds the base computed are replaced by an empty
        // rectangle and this layer never enlarges its parent's bounds.
        bounds.set(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
