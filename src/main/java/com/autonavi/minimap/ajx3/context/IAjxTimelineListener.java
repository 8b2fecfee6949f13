package com.autonavi.minimap.ajx3.context;

/**
 * Hears the stages a page passes through while it starts, and its end.
 */
public interface IAjxTimelineListener {
    void onAjxRunJs();

    void onAjxFirstRender();

    void onAjxFullEvent();

    void onAjxReady(long timeCost);

    void onAjxDestroy();

    void onAjxRunStateInit(int runState);

    void onAjxRelease();
}
