package unnamed;

import com.valdevia.android.upgrade.api.IUpgradeService;

/**
 * Registers UpgradeServiceImpl under the interfaces and priority that its @RouterService names.
 */
public class UpgradeServiceRegistrar {
    public static void register() {
        ServiceRegistry4.register(IUpgradeService.class, "UpgradeServiceImpl", UpgradeServiceImpl.class, 3700, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "UpgradeServiceImpl", UpgradeServiceImpl.class, 3700, true);
    }
}
