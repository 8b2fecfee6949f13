/*
 * Switches map rendering as pages start: a map page resumes a paused render, and any other page
 * pauses a running one. Stop events are ignored.
 */
package com.amap.bundle;

import androidx.annotation.NonNull;

import com.autonavi.common.IPageContext;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.minimap.lifehook.IPageLifeCycleManager;

import java.lang.ref.WeakReference;

public final class PageLifeListener implements IPageLifeCycleManager.IStartAndStopListener {
    @Override
    public final void onPageLifeStopped(@NonNull WeakReference<IPageContext> weakReference) {
    }

    @Override
    public final void onPageLifeStarted(@NonNull WeakReference<IPageContext> weakReference) {
        IMapView mapView = DoNotUseTool.getMapView();
        IPageContext iPageContext = weakReference.get();
        // Nothing happens when no map view exists or the page context has already been collected.
        if (mapView != null && iPageContext != null) {
            if (iPageContext instanceof AbstractBaseMapPage) {
                if (mapView.isRenderPaused()) {
                    mapView.renderResume();
                }
            } else if (!mapView.isRenderPaused()) {
                IMapManager mapManager = DoNotUseTool.getMapManager();
                if (mapManager != null) {
                    mapManager.renderPauseDelay();
                } else {
                    mapView.renderPause();
                }
            }
        }
    }
}
