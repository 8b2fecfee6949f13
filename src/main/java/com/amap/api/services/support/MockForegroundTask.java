package com.amap.api.services.support;

import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.jni.eyrie.amap.maps.MapViewManager;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockFace;
import com.autonavi.map.core.IMapManager;

/**
 * The counterpart of {@link MockBackgroundTask}: brings the main map engine back to the
 * foreground and resumes rendering when a map view exists, then marks the playback step complete.
 */
public final class MockForegroundTask implements Runnable {
    public final int playbackId;

    public MockForegroundTask(int playbackId) {
        this.playbackId = playbackId;
    }

    @Override
    public final void run() {
        IMapManager iMapManager = AMapServiceManager.getService(IMapManager.class);
        if (iMapManager != null && iMapManager.getMapView() != null) {
            MapViewManager.getInstance().setForeground(iMapManager.getMapView().getMainEngineID());
            iMapManager.getMapView().renderResume();
        }
        MockFace.setMockPlaybackComplete(this.playbackId, true);
    }
}
