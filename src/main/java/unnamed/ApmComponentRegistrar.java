/*
 * Registers ApmServiceImpl in ServiceRegistry under three interfaces: the APM service, the trace
 * service and the app lifecycle callback. All three use the "ApmComponent" name, 1300 and true.
 */
package unnamed;

import com.valdevia.android.apm.api.IApmService;
import com.valdevia.android.apm.api.ITraceService;

public class ApmComponentRegistrar {
    public static void registerApmComponent() {
        ServiceRegistry.register(IApmService.class, "ApmComponent", ApmServiceImpl.class, 1300, true);
        ServiceRegistry.register(ITraceService.class, "ApmComponent", ApmServiceImpl.class, 1300, true);
        ServiceRegistry.register(AppLifecycleCallback.class, "ApmComponent", ApmServiceImpl.class, 1300, true);
    }
}
