package com.autonavi.jni.ae.pos;

/**
 * Observer that receives typed byte payloads and a flag saying whether the position is in an HD
 * area.
 */
public interface LocLndsDataObserver {
    void onLndsInfoUpdate(int type, byte[] data);

    void onNotifyHDArea(boolean inHDArea);
}
