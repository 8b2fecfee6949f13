/*
 * Registers one implementation class with ServiceRegistry4 under "MegviiFaceComponent" twice: once
 * for AppLifecycleCallback and once for IMegviiFaceService, both with 3200 and true.
 */
package unnamed;

import com.valdevia.android.face.megvii.api.inter.IMegviiFaceService;

public class MegviiFaceRegistrar {

    public static void register() {
        ServiceRegistry4.register(AppLifecycleCallback.class,
                "MegviiFaceComponent", MegviiFaceServiceImpl.class,
                3200, true);
        ServiceRegistry4.register(IMegviiFaceService.class,
                "MegviiFaceComponent", MegviiFaceServiceImpl.class,
                3200, true);
    }
}
