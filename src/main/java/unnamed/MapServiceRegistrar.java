/*
 * Registers MapServiceImpl under the name "MapService" as the implementation of three interfaces,
 * each with the same remaining arguments.
 */
package unnamed;

import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.android.map.api.IMapService;

public class MapServiceRegistrar {
    public static void registerServices() {
        ServiceRegistry4.register(IMapLocationService.class, "MapService", MapServiceImpl.class, 700,true);
        ServiceRegistry4.register(IMapService.class, "MapService", MapServiceImpl.class, 700,true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "MapService", MapServiceImpl.class, 700,true);
    }
}
