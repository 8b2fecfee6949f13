/*
 * Registers ImmersionServiceImpl with ServiceRegistry4 under the name "ImmersionComponent" for
 * IImmersionService and the app lifecycle callback, both times with 550 and true.
 */
package unnamed;

import com.valdevia.android.immersion.api.IImmersionService;

public class ImmersionComponentRegistrar {
    private static final String COMPONENT_NAME = "ImmersionComponent";

    public static void registerImmersion() {
        ServiceRegistry4.register(IImmersionService.class, COMPONENT_NAME, ImmersionServiceImpl.class, 550, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, COMPONENT_NAME, ImmersionServiceImpl.class, 550, true);
    }
}
