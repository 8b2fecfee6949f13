/*
 * Registers OneKeyLoginRouterService through ServiceRegistry4 under the tag "OneKeyLoginComponent"
 * with priority 2700.
 */
package unnamed;

public class OneKeyLoginRegistrar {

    public static void registerComponents() {
        final String tag = "OneKeyLoginComponent";
        final Class<?> store = OneKeyLoginRouterService.class;
        final int priority = 2700;

        ServiceRegistry4.registerComponent(
                AppLifecycleCallback.class,
                tag,
                store,
                priority,
                true);

        // The same service, tag and priority are registered a second time, here for UmLoginBridge.
        ServiceRegistry4.registerComponent(
                UmLoginBridge.class,
                tag,
                store,
                priority,
                true);
    }
}
