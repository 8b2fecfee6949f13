/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view. setRadius
 * stores the radii and schedules a redraw; with no radii set it draws like a plain ImageView.
 */
package com.autonavi.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * @description: 四个角圆角的图片
 */
public class RoundCornerImageView extends ImageView {

    private float[] mRadii;
    private final RectF mRoundRectF = new RectF();
    private final Path mClipPath = new Path();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null != mRadii) {
            mRoundRectF.set(0, 0, getWidth(), getHeight());

            // The rect and path fields are reused on every frame, so the old outline must be
            // cleared before the new one is added.
            mClipPath.reset();
            mClipPath.addRoundRect(mRoundRectF, mRadii, Path.Direction.CCW);

            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
    }

    public void setRadius(float radius) {
        setRadius(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    }
    /**
     * 设置圆角
     *
     * @param radii 一共八个值，依次为左上，右上，右下，左下四个角的x轴、y轴半径
     */
    public void setRadius(float[] radii) {
        mRadii = radii;
        postInvalidate();
    }
}
