/*
 * Places a map page's view inside a FrameLayout sized to a rectangle chosen by split or
 * full-screen mode, and shows or hides it as a view layer on the page. onCreate must run first: it
 * builds the container and layer, posts the first resize to the UI thread and copies the
 * configuration. onResume and onPause show and dismiss the layer, and onSizeChanged resizes it
 * when the width changes. Subclasses supply the view and both rectangles.
 */
package com.autonavi.map.fragmentcontainer.page.maplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.UiThreadPoster;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePluginPage;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePage;

import java.util.Objects;

public abstract class MapLayerPageDelegate implements IMapLayerPageDelegate {

    /**
     * 包裹地图view的容器，onCreate时初始化
     */
    private FrameLayout mRootView;
    @Nullable
    private MapInteractViewLayer mMapLayer;

    /**
     * A copy, so later changes to the context's live Configuration object do not alter it.
     */
    private Configuration mLastConfig;
    @NonNull
    private final AbstractBaseMapPage mMapPage;

    public MapLayerPageDelegate(AbstractBaseMapPage mapPage) {
        // Fails with NullPointerException at construction, so mMapPage can be used without null
        // checks afterwards.
        Objects.requireNonNull(mapPage, "Error: map page is null");
        mMapPage = mapPage;
    }

    /**
     * 提供分屏状态下地图的位置
     *
     * @return rect
     */
    @Nullable
    public abstract Rect getMapRectSplit();

    /**
     * 提供地图全屏状态下的位置
     *
     * @return rect
     */
    @Nullable
    public abstract Rect getMapRectFull();

    /**
     * 创建地图page的view
     */
    public abstract View createView();

    /**
     * 重新设置地图controlLayout的大小
     */
    private void resizeMapInteractLayer() {
        if (null == mMapLayer) {
            // map layouter is null or not initialized yet
            return;
        }

        Rect mapRect        = null;
        // A map page that is not a MultiStyleBasePage would throw ClassCastException here.
        MultiStyleBasePage p = ((MultiStyleBasePage) mMapPage);
        if (p.isSplitMode()) {
            mapRect = getMapRectSplit();
        } else {
            mapRect = getMapRectFull();
        }
        if (DebugConstant.DEBUG)
            Objects.toString(mapRect);

        // A null rectangle leaves the current layout params untouched; for example, a rect from
        // (100,50) to (500,450) gives a 400x400 container with a left margin of 100 and a top
        // margin of 50.
        if (null != mapRect) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mapRect.width(), mapRect.height());
            layoutParams.leftMargin = mapRect.left;
            layoutParams.topMargin = mapRect.top;
            mRootView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public final void onCreate(Context context) {
        View mapView = createView();
        // If createView returns null, mRootView and mMapLayer stay null, so pause, resume and
        // resize all do nothing.
        if (null != mapView) {
            FrameLayout fl = new FrameLayout(context);
            fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            fl.addView(mapView);
            mRootView = fl;
            mMapLayer = new MapInteractViewLayer(mRootView, mMapPage);

            //更新map位置  要设置好大小
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    // Posted to run later on the UI thread rather than inside onCreate, once the
                    // container and layer fields are set.
                    resizeMapInteractLayer();
                }
            });
        }

        // The configuration is copied even when no map view was created.
        Configuration lastConfig = ((AbstractBasePluginPage) mMapPage).getContext().getResources()
                .getConfiguration();
        mLastConfig = new Configuration(lastConfig);
    }

    @Override
    public final void onPause() {
        if(null != mMapLayer){
            ((AbstractBasePage)mMapPage).dismissViewLayer(mMapLayer);
        }
    }

    @Override
    public final void onResume() {
        if(null != mMapLayer){
            ((AbstractBasePage)mMapPage).showViewLayer(mMapLayer);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes trigger a resize; a height-only change such as 1080x1920 to 1080x1800
        // leaves the container as it is.
        if(w != oldw){
            resizeMapInteractLayer();
        }
    }
}
