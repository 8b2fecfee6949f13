/*
 * Registers four service bindings in one static call, each with a key type, a component name, an
 * implementing class, a number and true; how these arguments are used is up to ServiceRegistry4.
 */
package unnamed;

public class BjxComponentRegistrar {
    /**
     * AjxResourceProvider is registered twice, under BitmapFileLoader and AppLifecycleCallback,
     * both with BjxComponent and 560. The other two entries register their own classes.
     */
    public static void registerBjxComponents() {
        ServiceRegistry4.register(
                BitmapFileLoader.class,
                "BjxComponent",
                AjxResourceProvider.class,
                560,
                true
        );
        // This is the only entry that uses 0 as its number and the name "BusinessServiceImpl".
        ServiceRegistry4.register(
                AppInstallHandler.class,
                "BusinessServiceImpl",
                Ajx3ServiceImpl.class,
                0,
                true
        );
        ServiceRegistry4.register(
                AppLifecycleCallback.class,
                "BusinessComponent",
                AppInitModule.class,
                200,
                true
        );
        ServiceRegistry4.register(
                AppLifecycleCallback.class,
                "BjxComponent",
                AjxResourceProvider.class,
                560,
                true
        );
    }
}
