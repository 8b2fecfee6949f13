package com.amap.api.services.a;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread handling of t10's show (1) and dismiss (2) messages: the observers are told.
 */
public final class VisibilityMessageCallback implements Handler.Callback {
    public final t10 a;

    public VisibilityMessageCallback(t10 dispatcher) {
        this.a = dispatcher;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1) {
            t10.notifyShow(a);
            return true;
        }
        if (message.what == 2) {
            t10.notifyDismiss(a);
            return true;
        }
        return false;
    }
}
