/*
 * Registers LifecycleService as the ApmServiceProvider implementation named LifecycleService.
 */
package unnamed;

public class LifecycleServiceRegistrar {

    public static void registerServices() {
        ServiceRegistry4.registerService(ApmServiceProvider.class, "LifecycleService", LifecycleService.class, 0,true);
    }
}
