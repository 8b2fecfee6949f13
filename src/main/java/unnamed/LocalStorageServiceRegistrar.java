package unnamed;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;

/**
 * Registers LocalStorageServiceImpl under the interfaces and priority that its @RouterService names.
 */
public class LocalStorageServiceRegistrar {
    public static void register() {
        ServiceRegistry4.register(AppLifecycleCallback.class, "LocalStorageServiceImpl", LocalStorageServiceImpl.class, 100, true);
        ServiceRegistry4.register(ILocalStorageService.class, "LocalStorageServiceImpl", LocalStorageServiceImpl.class, 100, true);
    }
}
