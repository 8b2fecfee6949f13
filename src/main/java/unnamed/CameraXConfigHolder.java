package unnamed;

import androidx.camera.core.CameraX;
import androidx.camera.core.CameraXConfig;

public final class CameraXConfigHolder implements CameraXConfig.Provider {
    public final CameraXConfig config;

    public CameraXConfigHolder(CameraXConfig config) {
        this.config = config;
    }

    /**
     * Hands the held config to CameraX.o00ooo0o0oooo before returning it. The same instance is
     * returned on every call.
     */
    public final CameraXConfig getCameraXConfig() {
        CameraXConfig config = this.config;
        CameraX.o00ooo0o0oooo(config);
        return config;
    }
}
