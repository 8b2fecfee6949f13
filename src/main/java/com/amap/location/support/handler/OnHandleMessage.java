package com.amap.location.support.handler;

/**
 * Handles a message sent through an AmapHandler.
 */
public interface OnHandleMessage {
    void handleMessage(int what, int arg1, int arg2, Object obj);
}
