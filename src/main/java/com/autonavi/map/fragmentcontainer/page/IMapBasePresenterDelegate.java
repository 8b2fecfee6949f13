/*
 * Declares a small presenter-side delegate for going back, start, resume, pause, destroy and
 * surface size changes, plus a page-created call that gets the POI detail host.
 */
package com.autonavi.map.fragmentcontainer.page;

import com.autonavi.common.Page;
import com.autonavi.map.poi.IPoiDetailHost;
import com.autonavi.minimap.HostKeep;

@HostKeep
public interface IMapBasePresenterDelegate {
    Page.ON_BACK_TYPE onBackPressed();

    void onDestroy();

    void onMapSurfaceChanged(int width, int height);

    void onPageCreated(IPoiDetailHost iPoiDetailHost);

    void onPause();

    void onResume();

    void onStart();
}
