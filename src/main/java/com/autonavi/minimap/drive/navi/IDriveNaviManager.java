package com.autonavi.minimap.drive.navi;

/**
 * The drive navigation's state as other features see it: whether a navigation is starting, and
 * tips shown over it.
 */
public interface IDriveNaviManager {
    boolean isStartingNavi();

    void showNaviTips(int type, String message);
}
