/*
 * Handler callback that turns message code 0 into a ListenerHub start notification and code 1 into
 * a stop notification.
 */
package com.amap.api.services.support;

import android.os.Handler;
import android.os.Message;

public final class MessageDispatcher implements Handler.Callback {
    public final ListenerHub manager;

    public MessageDispatcher(ListenerHub listenerDispatcher) {
        this.manager = listenerDispatcher;
    }

    @Override
    public final synchronized boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ListenerHub.notifyListenersOnStart(this.manager);
                return true;
            case 1:
                ListenerHub.notifyListenersOnStop(this.manager);
                return true;
            // Returning false for other codes lets the Handler pass the message to its own
            // handleMessage.
            default:
                return false;
        }
    }
}
