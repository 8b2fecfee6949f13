package unnamed;

import com.valdevia.android.migrate.api.IBundleMigrateService;

/**
 * Registers BundleMigrateService under the interfaces and priority that its @RouterService names.
 */
public class BundleMigrateServiceRegistrar {
    public static void register() {
        ServiceRegistry4.register(IBundleMigrateService.class, "BundleMigrateService", BundleMigrateService.class, 1400, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "BundleMigrateService", BundleMigrateService.class, 1400, true);
    }
}
