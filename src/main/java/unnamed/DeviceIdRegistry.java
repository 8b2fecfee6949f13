package unnamed;

import com.valdevia.android.deviceid.api.IDeviceIdService;

public class DeviceIdRegistry {
    public static void registerComponents() {
        // Registers DeviceIdService under both IDeviceIdService and AppLifecycleCallback with the same
        // name, value 1000 and flag.
        ServiceRegistry4.register(
                IDeviceIdService.class,
                "DeviceIdComponent",
                DeviceIdService.class,
                1000,
                true
        );
        ServiceRegistry4.register(
                AppLifecycleCallback.class,
                "DeviceIdComponent",
                DeviceIdService.class,
                1000,
                true
        );
    }
}
