/*
 * Registers SplashAdService with ServiceRegistry4 under the name "AdvertisedComponent" for two
 * interfaces, the app lifecycle callback and IAdvertisedService, both times with 2100 and true.
 */
package unnamed;

import com.valdevia.android.advertised.api.IAdvertisedService;

public class AdvertisedComponentRegistrar {
    private static final String COMPONENT_NAME = "AdvertisedComponent";

    public static void registerAdvertised() {
        ServiceRegistry4.register(AppLifecycleCallback.class, COMPONENT_NAME, SplashAdService.class, 2100, true);
        ServiceRegistry4.register(IAdvertisedService.class, COMPONENT_NAME, SplashAdService.class, 2100, true);
    }
}
