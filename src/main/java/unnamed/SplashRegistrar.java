/*
 * Registers SplashController as an AppLifecycleCallback component tagged "SplashComponent", with
 * priority 0x28A (650).
 */
package unnamed;

public class SplashRegistrar {
    public static void registerComponents() {
        ServiceRegistry4.registerComponent(
                AppLifecycleCallback.class,
                "SplashComponent",
                SplashController.class,
                0x28A,
                true);
    }

}
