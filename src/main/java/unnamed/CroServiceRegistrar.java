/*
 * Registers the same CRO implementation class under both the app-lifecycle callback and the CRO
 * service interface, with matching name and settings.
 */
package unnamed;

import com.valdevia.android.cro.api.ICroService;

public class CroServiceRegistrar {
    public static void registerServices() {
        ServiceRegistry.registerService(AppLifecycleCallback.class, "CroServiceImpl", CroService.class, 2500, true);
        ServiceRegistry.registerService(ICroService.class, "CroServiceImpl", CroService.class, 2500, true);
    }
}
