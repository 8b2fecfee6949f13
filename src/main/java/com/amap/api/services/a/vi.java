package com.amap.api.services.a;

import android.os.Looper;
import android.os.Message;

import com.amap.location.api.listener.LocationRequestListener;
import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * Delivers location updates to a LocationRequestListener on its own looper.
 */
public final class vi extends y9 {
    @Override
    public final boolean a(final Object o) {
        final LocationRequestListener locationRequestListener = (LocationRequestListener) o;
        // Any listener is accepted.
        return true;
    }

    @Override
    public final gi b(final Object o, final Looper looper) {
        return new a((LocationRequestListener) o, looper);
    }

    @Override
    public final synchronized void d() {
    }

    public final class a extends gi<LocationRequestListener>
    {
        public a(final LocationRequestListener locationRequestListener, final Looper looper) {
            super(locationRequestListener, looper);
        }

        @Override
        public final void handleMessage(final Message message) {
            // Only message 1 with a non-null payload reaches the listener; the payload must be an
            // AmapLocation or the cast fails.
            if (message.what == 1) {
                final Object obj = message.obj;
                if (obj != null) {
                    ((LocationRequestListener)this.a).onLocationChanged((AmapLocation) obj);
                }
            }
        }
    }
}
