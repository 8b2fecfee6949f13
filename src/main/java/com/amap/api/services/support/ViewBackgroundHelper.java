/*
 * Gives a view a rectangular GradientDrawable background with per-corner pixel radii, filled from
 * a color resource. setUniformRoundedBackground passes one radius for all four corners to
 * setRoundedBackground, which builds and applies the drawable. A colorResId of -1, or one not
 * found, falls back to R.color.c_1.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorRes;

import com.cynetia.solution.R;

public final class ViewBackgroundHelper {
    /**
     * 给View设置圆角背景
     * @param view 目标View
     * @param radius 圆角半径（px）
     * @param colorResId 背景颜色资源id（如R.color.black）
     */
    public static void setUniformRoundedBackground(View view, int radius, @ColorRes int colorResId) {
        setRoundedBackground(view, radius, radius, radius, radius, colorResId);
    }

    /**
     * 为View设置圆角背景
     *
     * @param view        目标View
     * @param topLeft     左上角圆角半径（px）
     * @param topRight    右上角圆角半径（px）
     * @param bottomRight 右下角圆角半径（px）
     * @param bottomLeft  左下角圆角半径（px）
     * @param colorResId  背景颜色资源id（如R.color.black）
     */
    public static void setRoundedBackground(View view, int topLeft, int topRight, int bottomRight, int bottomLeft, @ColorRes int colorResId) {
        // A null view or context returns without touching the background.
        if (view == null || view.getContext() == null) {
            return;
        }
        Context context = view.getContext();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // 设置四个角的圆角半径（topLeft, topRight, bottomRight, bottomLeft）
        float[] radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        // setCornerRadii takes x and y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so each value appears twice; radius 8 everywhere gives eight 8s.
        drawable.setCornerRadii(radii);
        // 设置背景颜色
        Resources resources = context.getResources();
        // When getResources is null no color is set, but the drawable is still applied below.
        if (resources != null) {
            if (colorResId != -1) {
                try {
                    drawable.setColor(resources.getColor(colorResId));
                } catch (Resources.NotFoundException e) {
                    // 颜色资源不存在时的默认颜色
                    drawable.setColor(resources.getColor(R.color.c_1));
                }
            } else {
                // 未指定颜色时的默认颜色
                drawable.setColor(resources.getColor(R.color.c_1));
            }
        }
        view.setBackground(drawable);
    }
}
