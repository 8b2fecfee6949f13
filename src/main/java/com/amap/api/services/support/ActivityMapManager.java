package com.amap.api.services.support;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.amap.bundle.maplayer.OverlayManagerImpl;
import com.autonavi.ae.gmap.AMapController;
import com.autonavi.ae.gmap.AMapSurface;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.bundle.mapevent.IMapEventService;
import com.autonavi.jni.ae.gmap.glinterface.MapEngineInitParam;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.core.IOverlayManager;
import com.autonavi.map.fragmentcontainer.page.MapManagerTool;
import com.autonavi.map.mapinterface.IAllMapEventListener;
import com.autonavi.map.mapinterface.IMapView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map of one activity: its map views (through MapViewManagerImpl), its overlays and the
 * listeners of its events. init binds it to the activity's surface; the main map view is made on
 * the first getMapView.
 */
public class ActivityMapManager implements IMapManager {
    /** Delay after which renderPauseDelay pauses, so frames in progress are drawn. */
    public static final long RENDER_PAUSE_DELAY_MS = 300L;

    public Application application;
    public AMapController controller;
    public AMapSurface surface;
    public IMapManagerOwner owner;
    public int renderDeviceId;
    public int activityId;
    public MapViewManagerImpl viewManager;
    public IMapView mainMapView;
    public OverlayManagerImpl overlayManager;
    public final CopyOnWriteArrayList<IAllMapEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void init(Application application, AMapController controller, AMapSurface surface, IMapManagerOwner owner,
                     int renderDeviceId, int activityId) {
        this.application = application;
        this.controller = controller;
        this.surface = surface;
        this.owner = owner;
        this.renderDeviceId = renderDeviceId;
        this.activityId = activityId;
        int engineId = surface != null && surface.getEngineID() > 0 ? surface.getEngineID() : renderDeviceId;
        this.viewManager = new MapViewManagerImpl(controller, engineId, 0);
        this.viewManager.setMainMapAMapSurface(surface);
        IOverlayManager overlays = AMapServiceManager.getService(IOverlayManager.class);
        this.overlayManager = overlays instanceof OverlayManagerImpl ? (OverlayManagerImpl) overlays : new OverlayManagerImpl();
    }

    /**
     * The map view of this activity, made on the first call; main says whether it is the app's
     * main map (whose surface the view manager keeps).
     */
    public IMapView getMapView(boolean main) {
        if (mainMapView == null && viewManager != null) {
            int width = surface == null ? 0 : surface.getWidth();
            int height = surface == null ? 0 : surface.getHeight();
            mainMapView = viewManager.createMainMapView(surface, new MapEngineInitParam(), new Rect(0, 0, width, height), width, height);
        }
        if (main && viewManager != null) {
            viewManager.setMainMapAMapSurface(surface);
        }
        return mainMapView;
    }

    @Override
    public IMapView getMapView() {
        return mainMapView;
    }

    @Override
    public IOverlayManager getOverlayManager() {
        return overlayManager;
    }

    @Override
    public void resetMapView(Bitmap bitmap) {
        ImageView screenshot = owner == null ? null : owner.getScreenshotImageView();
        if (screenshot != null) {
            screenshot.setImageBitmap(bitmap);
            screenshot.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        }
        if (mainMapView != null) {
            mainMapView.renderResume();
        }
    }

    @Override
    public void renderPauseDelay() {
        final IMapView view = mainMapView;
        if (view != null) {
            handler.postDelayed(view::renderPause, RENDER_PAUSE_DELAY_MS);
        }
    }

    @Override
    public void addAllMapEventListener(IAllMapEventListener listener) {
        if (listener == null || !eventListeners.addIfAbsent(listener)) {
            return;
        }
        IMapEventService events = BundleServiceManager.getInstance().getBundleService(IMapEventService.class);
        if (events != null) {
            events.addAllMapEventListener(listener);
        }
    }

    /** The map was loaded again: the overlays take it up, the map mode stays as it is. */
    public void restoreMapStateWithouMapMode() {
        if (overlayManager != null) {
            overlayManager.restoreWhenMapCreate();
        }
    }

    /** Lets go of the activity's map: its views, its event listeners and its entry in MapManagerTool. */
    public void release(int activityId) {
        handler.removeCallbacksAndMessages(null);
        IMapEventService events = BundleServiceManager.getInstance().getBundleService(IMapEventService.class);
        for (IAllMapEventListener listener : eventListeners) {
            if (events != null) {
                events.removeAllMapEventListener(listener);
            }
        }
        eventListeners.clear();
        if (mainMapView != null && viewManager != null) {
            int engineId = mainMapView.getEngineID();
            viewManager.removeMapViewWithoutDestroyMapEngine(engineId);
            if (controller != null) {
                controller.destroyMapView(engineId);
            }
        }
        mainMapView = null;
        MapManagerTool.remove(activityId);
    }
}
