package com.amap.api.services.support;

import android.os.Looper;
import android.os.Message;

import com.amap.location.api.listener.LocationRequestPassiveListener;
import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.type.location.Location;

/**
 * Hands every original fix (message 1), as the engine reported it, to the passive observers on
 * their own loopers.
 */
public final class OriginalLocationDispatcher extends Dispatcher<LocationRequestPassiveListener> {

    public static final class PassiveListenerWrapper extends ListenerWrapper<LocationRequestPassiveListener> {
        public PassiveListenerWrapper(LocationRequestPassiveListener listener, Looper looper) {
            super(listener, looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 1 && message.obj != null) {
                getListener().onLocationChanged((Location) message.obj);
            }
        }
    }

    @Override
    public ListenerWrapper<LocationRequestPassiveListener> newListenInstance(LocationRequestPassiveListener listener, Looper looper) {
        return new PassiveListenerWrapper(listener, looper);
    }

    @Override
    public void onListenChanged() {
    }
}
