package com.amap.api.services.support;

import android.os.Handler;
import android.os.Message;

public final class MessageDispatcher implements Handler.Callback {
    public final ListenerDispatcher manager;

    public MessageDispatcher(ListenerDispatcher listenerDispatcher) {
        this.manager = listenerDispatcher;
    }

    @Override
    public final synchronized boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ListenerDispatcher.notifyStart(this.manager);
                return true;
            case 1:
                ListenerDispatcher.notifyStop(this.manager);
                return true;
            default:
                return false;
        }
    }
}
