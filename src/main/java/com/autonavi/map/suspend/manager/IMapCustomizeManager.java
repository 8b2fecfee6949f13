package com.autonavi.map.suspend.manager;

/**
 * Which of the map's floating widgets a page lets show, by widget id.
 */
public interface IMapCustomizeManager {
    boolean isViewEnable(int viewId);
}
