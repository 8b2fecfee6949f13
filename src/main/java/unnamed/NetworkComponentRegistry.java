/*
 * Binds NetworkRequestHandler in ServiceRegistry4 to two interfaces, passing the same remaining
 * arguments for both.
 */
package unnamed;

import com.valdevia.android.network.api.INetworkService;

/**
 * 网络组件注册
 */
public class NetworkComponentRegistry {
    public static void registerComponents() {
        ServiceRegistry4.register(INetworkService.class, "NetworkComponent", NetworkRequestHandler.class, 1100, true);
        // AppLifecycleCallback is a second key for the same handler class, with
        // "NetworkComponent", 1100 and true unchanged.
        ServiceRegistry4.register(AppLifecycleCallback.class, "NetworkComponent", NetworkRequestHandler.class, 1100, true);
    }
}
