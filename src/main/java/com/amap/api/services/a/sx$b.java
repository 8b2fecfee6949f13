package com.amap.api.services.a;

import com.amap.location.api.listener.LocationRequestPassiveListener;
import com.amap.location.type.location.Location;
import com.cynetia.solution.service.interfaces.ILocationChangeListener;
import com.cynetia.solution.service.interfaces.attribute.CynetiaLocation;

/**
 * Forwarder for original locations that delivers every fix without throttling. Throttling relies
 * on the update interval set by the caller.
 */
public final class sx$b extends LocationRequestPassiveListener {
    public final ILocationChangeListener listener;

    public sx$b(ILocationChangeListener listener) {
        super("cynetia");
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Exceptions, including those from a null location or from the listener, are swallowed.
        try {
            location.toString();
            listener.onLocationChanged(new CynetiaLocation(location));
        } catch (Exception e) {
            // ignore
        }
    }
}
