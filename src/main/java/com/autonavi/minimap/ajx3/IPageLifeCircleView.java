package com.autonavi.minimap.ajx3;

/**
 * A native view inside an AJX page that follows the page's lifecycle.
 */
public interface IPageLifeCircleView {
    void onNewIntent();

    void onPageResume(boolean firstOpen);

    void onPageStop(boolean firstOpen);

    void onPageDestroy();
}
