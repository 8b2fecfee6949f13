package com.autonavi.minimap.ajx3.context;

/**
 * A page whose script runs in the Ajx engine: told when its script state is set up, released and
 * destroyed.
 */
public interface IJsPage {
    void onAjxDestroy();

    void onAjxRelease();

    void onAjxRunStateInit(int hasMemoryError);
}
