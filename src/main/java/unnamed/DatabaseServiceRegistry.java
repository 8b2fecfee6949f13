/*
 * Registers DatabaseServiceImpl with ServiceRegistry twice, once under IDatabaseService and once
 * under AppLifecycleCallback. Both calls use the same name key and pass 500 and true.
 */
package unnamed;

import com.valdevia.android.database.api.IDatabaseService;

/**
 * 数据库服务注册
 */
public class DatabaseServiceRegistry {
    public static void registerServices() {
        // 数据库服务注册
        ServiceRegistry.register(
            IDatabaseService.class, 
            "DatabaseServiceImpl",
            DatabaseServiceImpl.class,
            500,
            true
        );
        
        // 组件键注册
        ServiceRegistry.register(
            AppLifecycleCallback.class, 
            "DatabaseServiceImpl",
            DatabaseServiceImpl.class,
            500,
            true
        );
    }
}
