package com.amap.location.api.listener;

/**
 * Receives the result of a parking/indoor/outdoor discernment request.
 */
public interface IPcdListener {
    String getName();

    void onResult(int reqType, int resType, int source, String info);
}
