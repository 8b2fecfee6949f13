package com.amap.api.services.a;

/**
 * Listener that jw tells the share way and raw result code of each finished share.
 */
public interface xw {
    void a(int shareWay, int errorCode);
}
