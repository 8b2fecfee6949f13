/*
 * Registers MultiCloudServiceImpl in ServiceRegistry4 under both IMultiCloudService and
 * AppLifecycleCallback, with the same name, 900 and true.
 */
package unnamed;

import com.valdevia.android.multicloud.api.IMultiCloudService;

public class MultiCloudServiceRegistrar {

    public static void registerServices() {
        ServiceRegistry4.register(IMultiCloudService.class, "MultiCloudServiceImpl", MultiCloudServiceImpl.class, 900, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "MultiCloudServiceImpl", MultiCloudServiceImpl.class, 900, true);
    }
}
