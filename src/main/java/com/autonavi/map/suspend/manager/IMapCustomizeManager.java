package com.autonavi.map.suspend.manager;

/**
 * Which of the map's floating widgets a page lets show, by widget id.
 */
public interface IMapCustomizeManager {
    /** What the map layer dialog of the page offers in place of its default actions. */
    class MapLayerDialogCustomActions {
        /** 0: default actions; 1: the page's own. */
        public int type;
    }

    boolean isViewEnable(int viewId);

    /** The page's own layer dialog actions, or null for the default ones. */
    MapLayerDialogCustomActions getMapLayerDialogCustomActions();
}
