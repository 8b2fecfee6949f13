package unnamed;

import android.app.Application;

import com.amap.network.api.support.reachability.NetworkReachabilityImpl;
import com.valdevia.android.network.api.INetworkStateChangeListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Forwards network type changes from {@link NetworkReachabilityImpl} to the listeners registered
 * through {@link NetworkRequestHandler}. Registering the same listener twice keeps one forwarder.
 */
public final class NetworkStateMonitor {
    private static final Map<INetworkStateChangeListener, NetworkReachabilityImpl.NetworkStateChangeListener> sForwarders =
            new ConcurrentHashMap<>();

    private NetworkStateMonitor() {
    }

    /** The application is not needed: connectivity is watched through the app-wide context. */
    public static void register(Application application, final INetworkStateChangeListener listener) {
        if (listener == null || sForwarders.containsKey(listener)) {
            return;
        }
        NetworkReachabilityImpl.NetworkStateChangeListener forwarder = new NetworkReachabilityImpl.NetworkStateChangeListener() {
            @Override
            public void onNetworkStateChanged(NetworkReachabilityImpl.NetworkType type) {
                listener.networkStateChanged(type);
            }
        };
        sForwarders.put(listener, forwarder);
        NetworkReachabilityImpl.addNetworkChangeListener(forwarder);
    }

    public static void unregister(INetworkStateChangeListener listener) {
        if (listener == null) {
            return;
        }
        NetworkReachabilityImpl.NetworkStateChangeListener forwarder = sForwarders.remove(listener);
        if (forwarder != null) {
            NetworkReachabilityImpl.removeNetworkChangeListener(forwarder);
        }
    }
}
