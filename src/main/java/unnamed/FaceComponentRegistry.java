package unnamed;

import com.valdevia.android.face.tencent.api.inter.ITencentFaceService;

/**
 * Registers the same implementation under both ITencentFaceService and AppLifecycleCallback, with the same
 * name, priority value 3100 and flag, so both lookups reach TencentFaceService.
 */
public class FaceComponentRegistry {
    public static void registerComponents() {
        ServiceRegistry4.register(
                ITencentFaceService.class,
                "TencentFaceComponent",
                TencentFaceService.class,
                3100,
                true
        );
        ServiceRegistry4.register(
                AppLifecycleCallback.class,
                "TencentFaceComponent",
                TencentFaceService.class,
                3100,
                true
        );
    }
}
