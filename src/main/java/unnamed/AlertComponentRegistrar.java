/*
 * Registers ComponentImpl under the name AlertComponent for both the app lifecycle callback and
 * the alert service, with the values 1550 and true.
 */
package unnamed;

import com.valdevia.android.alert.api.IAlertService;

public class AlertComponentRegistrar {
    public static void registerServices() {
        ServiceRegistry4.register(AppLifecycleCallback.class, "AlertComponent", ComponentImpl.class, 1550, true);
        ServiceRegistry4.register(IAlertService.class, "AlertComponent", ComponentImpl.class, 1550, true);
    }
}
