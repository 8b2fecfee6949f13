/*
 * Registers SecurityServiceImpl under the name "SecurityServiceImpl" for both AppLifecycleCallback
 * and ISecurityService, with the same remaining arguments.
 */
package unnamed;

import com.valdevia.android.security.api.ISecurityService;

public class SecurityServiceRegistrar {
    public static void registerServices() {
        ServiceRegistry4.register(AppLifecycleCallback.class, "SecurityServiceImpl", SecurityServiceImpl.class, 2600, true);
        ServiceRegistry4.register(ISecurityService.class, "SecurityServiceImpl", SecurityServiceImpl.class, 2600, true);
    }
}
