/*
 * Registers PayServiceImpl with ServiceRegistry4 for both AppLifecycleCallback and IPayService,
 * under one name, both with 3600 and true.
 */
package unnamed;

import com.valdevia.android.pay.api.IPayService;

public class PayServiceRegistrar {

    public static void register() {
        ServiceRegistry4.register(AppLifecycleCallback.class,
                "PayServiceImpl", PayServiceImpl.class,
                3600, true);
        ServiceRegistry4.register(IPayService.class,
                "PayServiceImpl", PayServiceImpl.class,
                3600, true);
    }
}
