package unnamed;

import com.valdevia.android.pages.api.IPagesService;

/**
 * Registers PagesServiceImpl under the interfaces and priority that its @RouterService names.
 */
public class PagesServiceRegistrar {
    public static void register() {
        ServiceRegistry4.register(IPagesService.class, "PagesServiceImpl", PagesServiceImpl.class, 600, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "PagesServiceImpl", PagesServiceImpl.class, 600, true);
    }
}
