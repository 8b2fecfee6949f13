/*
 * Registers one crash module under both the crash service interface and the lifecycle callback
 * type, with identical arguments.
 */
package unnamed;

import com.valdevia.android.crash.api.ICrashService;

public class CrashServiceRegistrar {
    public static void registerCrashService() {
        ServiceRegistry4.register(ICrashService.class, "CrashServiceImpl", CrashModule.class, 1800, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "CrashServiceImpl", CrashModule.class, 1800, true);
    }
}
