/*
 * Wraps a map page's root view as a view layer whose background and configuration callbacks do
 * nothing. A back press finishes the page if it is still reachable and always reports the event as
 * consumed.
 */
package com.autonavi.map.fragmentcontainer.page.maplayer;

import android.content.res.Configuration;
import android.view.View;

import com.autonavi.map.fragmentcontainer.IViewLayer;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;

import java.lang.ref.WeakReference;

/**
 * 本地地图ViewLayer
 */
public class MapInteractViewLayer implements IViewLayer {

    private final View mapLayout;
    /**
     * Held weakly so the layer does not keep the page alive; get() may return null once the page
     * is collected.
     */
    private final WeakReference<AbstractBaseMapPage> mapPageRef;

    public MapInteractViewLayer(View view, AbstractBaseMapPage mapPage) {
        mapLayout = view;
        mapPageRef = new WeakReference<>(mapPage);
    }

    @Override
    public View getView() {
        return mapLayout;
    }

    @Override
    public void showBackground(boolean show) {

    }

    @Override
    public boolean onBackPressed() {
        AbstractBaseMapPage mapPage = mapPageRef.get();
        if (mapPage != null) {
            mapPage.finish();
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
}
