package unnamed;

import com.valdevia.android.share.api.IShareApiService;

/**
 * Registers the same ShareService2 implementation, under the name ShareServiceImpl, for both
 * AppLifecycleCallback and IShareApiService, each with priority 1500 and the last flag set to
 * true.
 */
public class ShareServiceRegistrar {
    public static void registerServices() {
        ServiceRegistry4.registerService(
                AppLifecycleCallback.class,
                "ShareServiceImpl",
                ShareService2.class,
                1500,
                true
        );
        ServiceRegistry4.registerService(
                IShareApiService.class,
                "ShareServiceImpl",
                ShareService2.class,
                1500,
                true
        );
    }
}
