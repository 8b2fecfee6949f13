package unnamed;

import com.dalberen.securitydefence.bean.GpsInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the GPS fixes collected by {@link SensorDataHandler} to the registered listeners each time
 * a fix arrives. Listeners get the handler's cache itself, newest fix last, and must not keep or
 * change it outside the callback.
 */
public class GpsProcessor {
    private final List<GpsListener> listeners = new CopyOnWriteArrayList<>();

    /** A null listener or one already added is ignored. */
    public void addListener(GpsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GpsListener listener) {
        listeners.remove(listener);
    }

    /** Nothing is sent for a null or empty cache. */
    public void process(LinkedList<GpsInfo> gpsCache) {
        if (gpsCache == null || gpsCache.isEmpty()) {
            return;
        }
        for (GpsListener listener : listeners) {
            listener.onGpsInfoReceived(gpsCache);
        }
    }
}
