/*
 * Runnable that, for one mock playback id, puts the map engine into the background and pauses
 * rendering when a map view exists. It then shows a toast and marks that playback complete.
 */
package com.amap.api.services.support;

import com.amap.bundle.utils.ui.ToastHelper;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.jni.eyrie.amap.maps.MapViewManager;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockFace;
import com.autonavi.map.core.IMapManager;
import com.cynetia.solution.R;

public final class MockBackgroundTask implements Runnable {
    public final int playbackId;

    public MockBackgroundTask(int playbackId) {
        this.playbackId = playbackId;
    }

    @Override
    public final void run() {
        IMapManager iMapManager = AMapServiceManager.getService(IMapManager.class);
        // Without a map manager or map view the map steps are skipped, but the toast and the
        // completion mark still happen.
        if (iMapManager != null && iMapManager.getMapView() != null) {
            MapViewManager.getInstance().setBackground(iMapManager.getMapView().getMainEngineID());
            iMapManager.getMapView().renderPause();
        }
        ToastHelper.showToast(TopActivityHelper.currentActivity().getResources().getString(R.string.horus_mock_background));
        MockFace.setMockPlaybackComplete(this.playbackId, true);
    }
}
