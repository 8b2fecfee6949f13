package com.amap.api.services.a;

/**
 * Listener that ShareFinishRegistry tells the share way and raw result code of each finished share.
 */
public interface ShareResultListener {
    void onShareFinished(int shareWay, int errorCode);
}
