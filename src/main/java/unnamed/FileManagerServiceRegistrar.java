package unnamed;

import com.valdevia.android.file.api.IFileManagerService;

/**
 * Registers AppFileManager under the interfaces and priority that its @RouterService names.
 */
public class FileManagerServiceRegistrar {
    public static void register() {
        ServiceRegistry4.register(IFileManagerService.class, "AppFileManager", AppFileManager.class, 400, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "AppFileManager", AppFileManager.class, 400, true);
    }
}
