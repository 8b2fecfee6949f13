package com.amap.api.services.a;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread handling of VisibilityNotifier's show (1) and dismiss (2) messages: the observers are
 * told.
 */
public final class VisibilityMessageCallback implements Handler.Callback {
    public final VisibilityNotifier notifier;

    public VisibilityMessageCallback(VisibilityNotifier dispatcher) {
        this.notifier = dispatcher;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1) {
            VisibilityNotifier.notifyShow(notifier);
            return true;
        }
        if (message.what == 2) {
            VisibilityNotifier.notifyDismiss(notifier);
            return true;
        }
        return false;
    }
}
