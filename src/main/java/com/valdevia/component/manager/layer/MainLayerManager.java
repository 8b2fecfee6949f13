/*
 * Builds a white full-screen FrameLayout holding five full-size FrameLayout layers. Later children
 * draw above earlier ones, so insertion order sets the stacking. Callers fetch a layer by its
 * numeric id through getLayer. Window insets are cut down to the bottom edge only.
 */
package com.valdevia.component.manager.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewProvider;

public class MainLayerManager extends FrameLayout implements ViewProvider {

    /**
     * 最底层 (500)
     */
    public FrameLayout lowestLayer;

    /**
     * 普通UI展示区域 (1000)
     */
    public FrameLayout lowLayer;

    /**
     * 公共浮层基座 (2000)
     */
    public FrameLayout midLayer;

    /**
     * 特殊浮层 (3000)
     */
    public FrameLayout highLayer;

    /**
     * 最高级UI (4000)
     */
    public FrameLayout topLayer;

    public MainLayerManager(@NonNull Context context) {
        super(context);
        initLayers(context);
    }

    public MainLayerManager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayers(context);
    }

    public MainLayerManager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayers(context);
    }

    // 创建容器
    public final void initLayers(Context context) {
        // Opaque white hides whatever lies behind. fitsSystemWindows lets the insets handler below
        // turn insets into padding.
        setBackgroundColor(0xffffffff);
        setFitsSystemWindows(true);

        lowestLayer = new FrameLayout(context);
        lowLayer = new FrameLayout(context);
        highLayer = new FrameLayout(context);

        midLayer = new FrameLayout(context);
        topLayer = new FrameLayout(context);

        // Add order, not creation order, sets stacking: lowest, low, mid, high, top. So highLayer
        // draws above midLayer even though it was created first.
        addView(lowestLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(lowLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(midLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(highLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(topLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    public ViewGroup getLayer(int layerId) {
        // Only the exact ids 500, 1000, 2000, 3000 and 4000 map to a layer. Any other id, such as
        // 1500, returns null, so callers must check.
        if (layerId == 3000) {
            return highLayer;
        } else if (layerId == 1000) {
            return lowLayer;
        } else if (layerId == 500) {
            return lowestLayer;
        } else if (layerId == 4000) {
            return topLayer;
        } else if (layerId == 2000) {
            return midLayer;
        }
        return null;
    }

    /**
     * 只保留底部系统窗口边距，其余边距置为0
     */
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // With fitsSystemWindows set, the super call pads by the insets passed in, so only bottom
        // padding remains. For example, top 72 and bottom 48 give padding 0 on top and 48 at the
        // bottom.
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
    }
}
