/*
 * Lottie layer that fills the model's solid-color rectangle. drawLayer scales the color's own
 * alpha by the layer opacity animation and the parent alpha, maps the rectangle's four corners
 * through the parent matrix and fills them as one path. getBounds maps the same rectangle through
 * the bounds matrix. A color filter registered through addValueCallback is kept as a static
 * animation and applied to the paint on each draw.
 */
package com.amap.api.services.support;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.LottieProperty;
import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.lite.model.layer.BaseLayer;
import com.airbnb.lottie.lite.model.layer.Layer;

public final class SolidColorLayer extends BaseLayer {
    public final RectF rect = new RectF();
    public final XfermodePaint paint = new XfermodePaint();
    public final float[] points = new float[8];
    public final Path path = new Path();
    public final com.airbnb.lottie.lite.model.layer.Layer layer;

    @Nullable public StaticKeyframeAnimation colorFilterValue;

    public SolidColorLayer(LottieDrawable lottieDrawable, com.airbnb.lottie.lite.model.layer.Layer layerModel) {
        super(lottieDrawable, layerModel);
        layer = layerModel;
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layerModel.getSolidColor());
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A fully transparent solid color draws nothing and skips the opacity and filter work.
        int alpha = Color.alpha(layer.solidColor);
        if (alpha == 0) return;
        BaseKeyframeAnimation<Integer, Integer> opacityAnimation = transform.opacity;
        // Without an opacity animation the layer counts as 100 percent opaque.
        float p = opacityAnimation == null ? 100 : opacityAnimation.getValue();
        // Combines color alpha, opacity percent and parent alpha on a 0..255 scale: color alpha
        // 255, opacity 50 and parentAlpha 255 give 1 * 0.5 * 1 * 255 = 127.5, truncated to 127.
        alpha = (int)((alpha / 255f * p / 100) * (parentAlpha / 255f) * 255f);
        paint.setAlpha(alpha);
        if (colorFilterValue != null) {
            paint.setColorFilter((ColorFilter)colorFilterValue.getValue());
        }

        // Truncation can bring small products down to 0, and then no path is drawn.
        if (alpha > 0) {
            // Corners in layer coordinates, in order: (0,0), (width,0), (width,height),
            // (0,height).
            points[0] = 0;
            points[1] = 0;
            points[2] = layer.solidWidth;
            points[3] = 0;
            points[4] = layer.solidWidth;
            points[5] = layer.solidHeight;
            points[6] = 0;
            points[7] = layer.solidHeight;
            // Mapping the corners instead of transforming the canvas lets rotation or skew in
            // parentMatrix turn the rectangle into any quadrilateral.
            parentMatrix.mapPoints(points);
            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Every property goes to the transform first; only COLOR_FILTER is also kept here, and a null
     * callback clears the stored filter value.
     */
    @Override public final <T> void addValueCallback(T property, @Nullable ValueHolder2<T> callback) {
        transform.applyValueCallback(property, callback);
        if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterValue = null;
            } else {
                colorFilterValue = new StaticKeyframeAnimation<>(null, callback);
            }
        }
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The base call runs first, then outBounds is replaced by the solid rectangle mapped
        // through boundsMatrix, so the base result is not kept.
        super.getBounds(outBounds, parentMatrix, applyParents);
        rect.set(0, 0, layer.solidWidth, layer.solidHeight);
        boundsMatrix.mapRect(rect);
        outBounds.set(rect);
    }
}
