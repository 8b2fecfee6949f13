/*
 * Registers one component service class under two interfaces, cloud config and app lifecycle,
 * using the same name, the number 1600 and the true flag for both.
 */
package unnamed;

import com.valdevia.android.cloud.api.ICloudConfigService;

public class CloudConfigRegistry {

    public static void registerComponents() {
        ServiceRegistry4.register(ICloudConfigService.class, "CloudConfigComponent",
                CloudConfigComponentService.class, 1600, true);

        ServiceRegistry4.register(AppLifecycleCallback.class, "CloudConfigComponent",
                CloudConfigComponentService.class, 1600, true);
    }
}
