package unnamed;

import com.valdevia.android.tts.api.inter.ITtsService;

/**
 * TTS 服务注册器
 */
public class TtsServiceRegistrar {
    
    /**
     * 将 TtsServiceImpl 注册为 ITtsService 和 AppLifecycleCallback 的实现
     */
    public static void registerTtsService() {
        // Registered under the same name, class and priority as the line below, so one
        // implementation backs both the TTS interface and the lifecycle callback.
        ServiceRegistry4.register(ITtsService.class, "TtsServiceImpl", TtsServiceImpl.class, 2200, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "TtsServiceImpl", TtsServiceImpl.class, 2200, true);
    }
}
