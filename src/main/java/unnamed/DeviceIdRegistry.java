package unnamed;

import com.valdevia.android.deviceid.api.IDeviceIdService;

public class DeviceIdRegistry {
    public static void registerComponents() {
        // Registers DeviceIdService under both IDeviceIdService and AppLifecycleCallback with the same
        // name, value 1000 and flag.
        SERVICE_REGISTRY.register(
                IDeviceIdService.class,
                "DeviceIdComponent",
                DeviceIdService.class,
                1000,
                true
        );
        SERVICE_REGISTRY.register(
                AppLifecycleCallback.class,
                "DeviceIdComponent",
                DeviceIdService.class,
                1000,
                true
        );
    }
}
