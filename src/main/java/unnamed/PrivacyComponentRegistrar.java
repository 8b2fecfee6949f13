/*
 * Registers SplashService under the name "PrivacyComponent" for AppLifecycleCallback, passing 150
 * and true to the service registry.
 */
package unnamed;

/**
 * 组件注册类
 */
public class PrivacyComponentRegistrar {
    /**
     * 注册组件
     */
    public static void registerComponent() {
        ServiceRegistry4.register(
                AppLifecycleCallback.class,
                "PrivacyComponent",
                SplashService.class,
                150,
                true
        );
    }



}
