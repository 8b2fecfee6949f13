package unnamed;

import com.valdevia.android.advertised.api.IAdvertisedService;

/**
 * Registers SplashAdService under the interfaces and priority that its @RouterService names.
 */
public class ProviderRegistrar7 {
    public static void register() {
        ServiceRegistry4.register(AppLifecycleCallback.class, "SplashAdService", SplashAdService.class, 2100, true);
        ServiceRegistry4.register(IAdvertisedService.class, "SplashAdService", SplashAdService.class, 2100, true);
    }
}
