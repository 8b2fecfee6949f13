/*
 * Registers LocalMessageService with ServiceRegistry twice, under ResponseChannel and under
 * AppLifecycleCallback. Both calls use the same name key and pass 2350 and true.
 */
package unnamed;

/**
 * 唤醒与语音识别服务注册
 */
public class WakeupServiceRegistry {
    public static void registerServices() {
        // 语音识别服务注册
        ServiceRegistry.register(
            ResponseChannel.class, 
            "WakeupAndAsrServiceImpl",
            LocalMessageService.class,
            2350,
            true
        );
        
        // 组件键注册
        ServiceRegistry.register(
            AppLifecycleCallback.class, 
            "WakeupAndAsrServiceImpl",
            LocalMessageService.class,
            2350,
            true
        );
    }
}
