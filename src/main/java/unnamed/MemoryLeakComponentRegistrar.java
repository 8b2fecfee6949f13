/*
 * Registers RaphaelMemoryService under "MemoryLeakComponent" for two key types,
 * AppLifecycleCallback and MemoryLeakService, both with 3900 and true.
 */
package unnamed;

public class MemoryLeakComponentRegistrar {
    public static void registerMemoryLeakComponents() {
        ServiceRegistry4.register(
                AppLifecycleCallback.class,
                "MemoryLeakComponent",
                RaphaelMemoryService.class,
                3900,
                true
        );
        ServiceRegistry4.register(MemoryLeakService.class, "MemoryLeakComponent", RaphaelMemoryService.class, 3900, true);
    }
}
