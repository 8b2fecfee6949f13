/*
 * Routes Handler messages to ListenerHub: what 0 sends the start notification and what 1 sends the
 * stop notification, and both are marked handled. Other codes return false, so Handler's own
 * handleMessage still runs. The method is synchronized, so notifications through one adapter never
 * overlap.
 */
package com.amap.api.services.support;

import android.os.Handler;
import android.os.Message;

/**
 * Bridges Handler callbacks to ListenerHub methods.
 */
public final class HandlerCallbackAdapter implements Handler.Callback {
    public final ListenerHub hub;

    public HandlerCallbackAdapter(ListenerHub hub) {
        this.hub = hub;
    }

    @Override
    public final synchronized boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ListenerHub.notifyListenersOnStart(hub);
                return true;
            case 1:
                ListenerHub.notifyListenersOnStop(hub);
                return true;
            default:
                return false;
        }
    }
}
