/*
 * Registers the PAG service implementation under both the lifecycle callback type and the PAG
 * service interface, with identical name, priority value and flag.
 */
package unnamed;

import com.valdevia.android.pag.api.IPagService;

public class PagServiceRegistrar {

    public static void registerPagService() {
        ServiceRegistry4.register(
            AppLifecycleCallback.class,
            "PagServiceImpl",
            PagServiceImpl.class,
            3000,
            true
        );
        ServiceRegistry4.register(
            IPagService.class,
            "PagServiceImpl",
            PagServiceImpl.class,
            3000,
            true
        );
    }

}
