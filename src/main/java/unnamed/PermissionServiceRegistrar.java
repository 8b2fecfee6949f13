package unnamed;

import com.valdevia.android.permission.api.IPermissionService;

/**
 * Registers PermissionService under the interfaces and priority that its @RouterService names.
 */
public class PermissionServiceRegistrar {
    public static void register() {
        ServiceRegistry4.register(IPermissionService.class, "PermissionService", PermissionService.class, 300, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "PermissionService", PermissionService.class, 300, true);
    }
}
