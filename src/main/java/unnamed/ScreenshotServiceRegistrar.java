/*
 * Registers the screenshot implementation class under both the app-lifecycle callback and the
 * screenshot service interface, using the same component name and settings for each.
 */
package unnamed;

import com.valdevia.android.screenshot.api.IScreenshotService;

public class ScreenshotServiceRegistrar {
    public static void registerServices() {
        ServiceRegistry.registerService(AppLifecycleCallback.class, "ScreenshotComponent", ScreenshotServiceImpl.class, 3750, true);
        ServiceRegistry.registerService(IScreenshotService.class, "ScreenshotComponent", ScreenshotServiceImpl.class, 3750, true);
    }
}
