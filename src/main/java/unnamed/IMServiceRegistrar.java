/*
 * Registers the IMService class as the implementation of both IMService and AppLifecycleCallback,
 * with the same name, number and flag.
 */
package unnamed;

public class IMServiceRegistrar {

    public static void registerServices() {
        ServiceRegistry4.registerService(IMService.class, "IMServiceImpl", IMService.class, 2400,true);
        ServiceRegistry4.registerService(AppLifecycleCallback.class, "IMServiceImpl", IMService.class, 2400,true);
    }
}
