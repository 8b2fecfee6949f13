/*
 * A Lottie layer that wraps all shapes of its layer model in one content group named
 * "__container". Drawing, bounds and key-path resolution are all passed to that group, so the
 * layer itself draws nothing directly.
 */
package com.amap.api.services.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.model.layer.BaseLayer;
import com.airbnb.lottie.lite.model.layer.Layer;

import java.util.Collections;
import java.util.List;

public final class LottieContainerLayer extends BaseLayer {
    public final com.airbnb.lottie.lite.animation.content.b contentGroup;

    public LottieContainerLayer(LottieDrawable lottieDrawable, Layer layer) {
        super(lottieDrawable, layer);
        LottieShapeGroup lottieShapeGroup = new LottieShapeGroup("__container", layer.getShapes(), false);
        com.airbnb.lottie.lite.animation.content.b group = new com.airbnb.lottie.lite.animation.content.b(lottieDrawable, this, lottieShapeGroup);
        this.contentGroup = group;
        // The group gets empty lists for the contents before and after it, so no sibling content
        // changes how it draws.
        group.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public final void drawLayer(@NonNull Canvas canvas, Matrix matrix, int i) {
        this.contentGroup.draw(canvas, matrix, i);
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        // The superclass call must run first, because the group measures with this layer's
        // boundsMatrix, which the base layer prepares.
        super.getBounds(rectF, matrix, z);
        this.contentGroup.getBounds(rectF, this.boundsMatrix, z);
    }

    /**
     * Passes the same key path, depth, result list and current path straight to the content group,
     * so the container adds no path level of its own.
     */
    public final void a(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2) {
        this.contentGroup.resolveKeyPath(keyPath, i, list, keyPath2);
    }
}
