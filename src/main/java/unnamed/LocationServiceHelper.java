package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.amap.location.api.listener.LocationRequestListener;
import com.amap.location.type.location.Location;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The location listeners of a location service, each called on its own looper. The service is
 * asked to start locating when the first listener that drives location comes and to stop when the
 * last one goes (a passive listener drives nothing); a once-listener is removed after its first
 * location.
 */
public class LocationServiceHelper {

    /**
     * The service that does the locating.
     */
    public interface LocationStatusProvider {
        void startLocation(int mode);

        void stopLocation();
    }

    private final LocationStatusProvider provider;

    private final Map<LocationRequestListener, Handler> listeners = new LinkedHashMap<>();

    /**
     * The mode that locating was last started in.
     */
    private int mode;

    public LocationServiceHelper(LocationStatusProvider provider) {
        this.provider = provider;
    }

    /**
     * False when the listener was already there; if it drives location and asks another mode now,
     * locating is restarted in that mode.
     */
    public boolean addListener(LocationRequestListener listener, Looper looper) {
        boolean added;
        boolean first;
        synchronized (this) {
            added = listeners.putIfAbsent(listener, new Handler(looper)) == null;
            first = !listener.isPassiveRequest() && firstActive() == listener && (added || listener.getLocationMode() != mode);
            if (first) {
                mode = listener.getLocationMode();
            }
        }
        if (first && !added) {
            provider.stopLocation();
        }
        if (first) {
            provider.startLocation(mode);
        }
        return added;
    }

    /**
     * False when the listener wasn't there.
     */
    public boolean removeListener(LocationRequestListener listener) {
        boolean last;
        synchronized (this) {
            if (listeners.remove(listener) == null) {
                return false;
            }
            last = !listener.isPassiveRequest() && firstActive() == null;
        }
        if (last) {
            provider.stopLocation();
        }
        return true;
    }

    /**
     * The first listener that drives location, or null.
     */
    private LocationRequestListener firstActive() {
        for (LocationRequestListener listener : listeners.keySet()) {
            if (!listener.isPassiveRequest()) {
                return listener;
            }
        }
        return null;
    }

    public synchronized boolean isActive() {
        return !listeners.isEmpty();
    }

    public boolean isLocating() {
        return isActive();
    }

    public synchronized int getSize() {
        return listeners.size();
    }

    public synchronized List<LocationRequestListener> getListeners() {
        return new ArrayList<>(listeners.keySet());
    }

    /**
     * Hands a new location (type 1) to every listener on its looper.
     */
    public void callback(int type, final Location location) {
        List<Map.Entry<LocationRequestListener, Handler>> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners.entrySet());
        }
        for (Map.Entry<LocationRequestListener, Handler> entry : targets) {
            final LocationRequestListener listener = entry.getKey();
            if (listener.isRequestOnlyOnce()) {
                removeListener(listener);
            }
            entry.getValue().post(() -> listener.onLocationChanged(location));
        }
    }

    /**
     * The engine reset the GNSS: locating is restarted for the listeners there are.
     */
    public void resetGnss() {
        LocationRequestListener first;
        synchronized (this) {
            first = firstActive();
            if (first == null) {
                return;
            }
            mode = first.getLocationMode();
        }
        provider.stopLocation();
        provider.startLocation(first.getLocationMode());
    }

    public void release() {
        boolean hadListeners;
        synchronized (this) {
            hadListeners = !listeners.isEmpty();
            listeners.clear();
        }
        if (hadListeners) {
            provider.stopLocation();
        }
    }
}
