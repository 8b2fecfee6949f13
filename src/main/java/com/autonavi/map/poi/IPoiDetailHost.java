package com.autonavi.map.poi;

import android.view.View;

import com.autonavi.map.core.IMapManager;

/**
 * The map page that shows point details: its map, the container of tips at its bottom, and the
 * things it sets up and tears down around a detail.
 */
public interface IPoiDetailHost {
    /** Where point details show: as a page, or as a view over the map. */
    enum POI_DETAIL_TYPE {
        PAGE,
        CQ_VIEW
    }

    /** The container of tips at the bottom of the page. */
    interface IBottomTipsContainer extends ITipContainer {
        View getCurrentTips();

        void showTip(View tip, int type, Object extra);

        /** Hides the tips; true if there were any. */
        boolean dimissTips(boolean keepScenic);

        void refreshSaveOtherChildrenState();
    }

    IMapManager getMapManager();

    IBottomTipsContainer getBottomTipsContainer();

    POI_DETAIL_TYPE getPoiDetailType();

    void bindMapSuspendView();

    void unbindMapSuspendView();

    void resetMapSkinState();

    void dismissTrafficReportDialog();

    void destroyOverlays();

    void cleanUpSyncPopupWindow();

    void registerCloudSyncListener();
}
