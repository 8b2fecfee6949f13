package unnamed;

import com.valdevia.android.record.api.IRecordService;

public class RecordServiceRegistrar {

    public static void registerServices() {
        // The same implementation is registered under both IRecordService and AppLifecycleCallback with
        // the same config and priority 2300.
        ServiceRegistry.register(IRecordService.class, "RecordServiceImpl", RecordServiceConfig.class, 2300, true);
        ServiceRegistry.register(AppLifecycleCallback.class, "RecordServiceImpl", RecordServiceConfig.class, 2300, true);
    }
}
