/*
 * Registers ToastServiceImpl under the name ToastServiceImpl for both the toast service and the
 * app lifecycle callback, with the values 1500 and true.
 */
package unnamed;

import com.valdevia.android.toast.api.IToastService;

public class ToastComponentRegistrar {
    public static void registerServices() {
        ServiceRegistry4.register(IToastService.class, "ToastServiceImpl", ToastServiceImpl.class, 1500, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "ToastServiceImpl", ToastServiceImpl.class, 1500, true);
    }
}
