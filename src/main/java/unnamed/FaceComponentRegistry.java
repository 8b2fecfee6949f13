package unnamed;

import com.valdevia.android.face.tencent.api.inter.ITencentFaceService;

/**
 * Registers the same implementation under both ITencentFaceService and ComponentKey, with the same
 * name, priority value 3100 and flag, so both lookups reach TencentFaceService.
 */
public class FaceComponentRegistry {
    public static void registerComponents() {
        SERVICE_REGISTRY.register(
                ITencentFaceService.class,
                "TencentFaceComponent",
                TencentFaceService.class,
                3100,
                true
        );
        SERVICE_REGISTRY.register(
                ComponentKey.class,
                "TencentFaceComponent",
                TencentFaceService.class,
                3100,
                true
        );
    }
}
