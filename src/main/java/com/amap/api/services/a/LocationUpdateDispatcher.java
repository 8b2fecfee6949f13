/*
 * Keeps location listeners in a registry that wraps each one in a ListenerHandler tied to a
 * Looper. Every listener is accepted. A listener hears of a new position only when its handler
 * gets message code 1 carrying a Location, which is passed to onLocationChanged.
 */
package com.amap.api.services.a;

import android.os.Looper;
import android.os.Message;

import com.amap.api.services.support.ListenerRegistry;
import com.amap.api.services.support.TypedHandler;
import com.amap.location.api.listener.LocationRequestListener;
import com.amap.location.type.location.Location;

public final class LocationUpdateDispatcher extends ListenerRegistry<LocationRequestListener> {
    @Override
    public final boolean accepts(final LocationRequestListener locationRequestListener) {
        // No filtering: every listener passes this check.
        return true;
    }

    @Override
    public final TypedHandler<LocationRequestListener> createHolder(final LocationRequestListener o, final Looper looper) {
        // Each registration gets its own handler, which ties the listener to the looper the caller
        // supplied.
        return new ListenerHandler(o, looper);
    }

    @Override
    public final synchronized void onChanged() {
    }

    public final class ListenerHandler extends TypedHandler<LocationRequestListener>
    {
        /**
         * Stores the listener in the inherited listener field that handleMessage calls.
         */
        public ListenerHandler(final LocationRequestListener locationRequestListener, final Looper looper) {
            super(locationRequestListener, looper);
        }

        @Override
        public final void handleMessage(final Message message) {
            // Only message 1 with a non-null payload reaches the listener; the payload must be an
            // Location or the cast fails.
            if (message.what == 1) {
                final Object obj = message.obj;
                if (obj != null) {
                    this.listener.onLocationChanged((Location) obj);
                }
            }
        }
    }
}
