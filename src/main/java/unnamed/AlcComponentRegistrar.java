/*
 * Registers AlcServiceImpl under both AppLifecycleCallback and IAlcService, each time with the key
 * "AlcComponent", the value 1200 and true.
 */
package unnamed;

import com.valdevia.android.alc.api.IAlcService;

public class AlcComponentRegistrar {
    public static void registerAlcComponents() {
        ServiceRegistry4.registerService(AppLifecycleCallback.class, "AlcComponent", AlcServiceImpl.class, 1200, true);
        ServiceRegistry4.registerService(IAlcService.class, "AlcComponent", AlcServiceImpl.class, 1200, true);
    }
}
