/*
 * Lottie layer that draws one bitmap, scaled by display density, under the supplied matrix and
 * alpha. The bitmap is fetched by the layer's refId from the drawable's image asset provider. A
 * color filter can be attached through addValueCallback and is applied to the layer's paint at
 * draw time. getBounds reports the same density-scaled size, mapped through the bounds matrix.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.model.layer.BaseLayer;
import com.airbnb.lottie.lite.LottieProperty;
import com.airbnb.lottie.lite.model.layer.Layer;

public final class ImageLayer extends BaseLayer {

    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    public final XfermodePaint paint = new XfermodePaint(3);

    /**
     * Null until a COLOR_FILTER callback is added; set back to null when that callback is removed
     * with a null holder.
     */
    @Nullable
    public StaticKeyframeAnimation colorFilterValue;

    public ImageLayer(LottieDrawable drawable, Layer layer) {
        super(drawable, layer);
    }

    @Override
    public final void drawLayer(@NonNull Canvas canvas, Matrix matrix, int i) {
        Bitmap bitmap = null;
        String path = layerModel.refId;
        ImageAssetProvider imageProvider = lottieDrawable.getImageAssetProvider();
        if (imageProvider != null) {
            bitmap = imageProvider.getBitmap(path);
        }
        // A missing provider, a missing asset or a recycled bitmap draws nothing; Android throws
        // when a recycled bitmap is drawn.
        if (bitmap != null && !bitmap.isRecycled()) {
            float scaleFactor = AnimationConstants.getDisplayDensity();
            this.paint.setAlpha(i);
            if (this.colorFilterValue != null) {
                this.paint.setColorFilter((ColorFilter) this.colorFilterValue.getValue());
            }

            // The save and restore calls keep the concatenated matrix from affecting whatever the
            // canvas draws after this layer.
            canvas.save();
            canvas.concat(matrix);
            this.srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Example: a 100x50 bitmap at density 2.0 gives a 200x100 destination; the int cast
            // truncates fractional sizes.
            this.dstRect.set(0, 0, (int) ((float) bitmap.getWidth() * scaleFactor), (int) ((float) bitmap.getHeight() * scaleFactor));
            canvas.drawBitmap(bitmap, this.srcRect, this.dstRect, this.paint);
            canvas.restore();
        }
    }

    @Override
    public final <T> void addValueCallback(T property, @Nullable ValueHolder2<T> holder) {
        transform.applyValueCallback(property, holder);
        // Only COLOR_FILTER changes the filter, and every property is first offered to the
        // transform.
        if (property == LottieProperty.COLOR_FILTER) {
            if (holder == null) {
                this.colorFilterValue = null;
            } else {
                this.colorFilterValue = new StaticKeyframeAnimation<>(null, holder);
            }
        }

    }

    @Override
    public final void getBounds(RectF bounds, Matrix matrix, boolean remove) {
        super.getBounds(bounds, matrix, remove);
        Bitmap bitmap = null;
        String p = layerModel.refId;
        ImageAssetProvider imageProvider = lottieDrawable.getImageAssetProvider();
        if (imageProvider != null) {
            bitmap = imageProvider.getBitmap(p);
        }
        // Without a bitmap the bounds stay as the base class computed them.
        if (bitmap != null) {
            float w = (float) bitmap.getWidth() * AnimationConstants.getDisplayDensity();
            float h = (float) bitmap.getHeight() * AnimationConstants.getDisplayDensity();
            bounds.set(0.0F, 0.0F, w, h);
            boundsMatrix.mapRect(bounds);
        }
    }
}
