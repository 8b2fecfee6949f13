package unnamed;

import androidx.camera.core.CameraXConfig;

public final class CameraXConfigHolder implements CameraXConfig.Provider {
    public final CameraXConfig config;

    public CameraXConfigHolder(CameraXConfig config) {
        this.config = config;
    }

    /**
     * The held config; the same instance is returned on every call.
     */
    public final CameraXConfig getCameraXConfig() {
        CameraXConfig config = this.config;
        return config;
    }
}
