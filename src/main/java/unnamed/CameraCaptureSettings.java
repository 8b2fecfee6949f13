/*
 * Keeps one process-wide set of camera capture options as public mutable fields: drawable ids for
 * the camera and flash icons, a set of selected features, and retry, timing and size limits.
 * getInstance and createConfigured both return that single instance, and createConfigured first
 * resets part of it.
 */
package unnamed;

import com.renvibex.videorecorder.R;

import java.util.Set;

public class CameraCaptureSettings {
    public int cameraIcon = R.drawable.ic_camera;
    public int flashOnIcon = R.drawable.ic_flash_on;
    public int flashOffIcon = R.drawable.ic_flash_off;
    public int flashAutoIcon = R.drawable.ic_flash_auto;

    public Set<CacheListener> features;

    public int maxRetries = 10;
    public int autoFocusIntervalMs = 1500;
    public int captureDelayMs = 1000;
    public int recordingTimeoutMs = 2000;
    public int maxFileSize = 1600000;

    /**
     * The holder class builds the instance once, on the first getInstance call, under the JVM's
     * class-initialization locking.
     */
    private static final class InstanceHolder {
        private static final CameraCaptureSettings instance = new CameraCaptureSettings();
    }

    private CameraCaptureSettings() {}

    public static CameraCaptureSettings getInstance() {
        return InstanceHolder.instance;
    }

    public static CameraCaptureSettings createConfigured() {
        CameraCaptureSettings config = getInstance();
        config.resetDefaults();
        return config;
    }

    /**
     * True only when every chosen feature is in featureSet. An empty set gives true.
     */
    public boolean isFeatureSetSupported() {
        Set<CacheListener> config = CacheListener.featureSet();
        // A null features set, as after resetDefaults, counts as supported.
        return getInstance().features == null || config.containsAll(getInstance().features);
    }

    public boolean isAltFeatureSetSupported() {
        Set<CacheListener> altConfig = CacheListener.altFeatureSet();
        return getInstance().features == null || altConfig.containsAll(getInstance().features);
    }

    /**
     * captureDelayMs, recordingTimeoutMs and maxFileSize keep whatever values they had.
     */
    private void resetDefaults() {
        cameraIcon = R.drawable.ic_camera;
        flashOnIcon = R.drawable.ic_flash_on;
        flashOffIcon = R.drawable.ic_flash_off;
        flashAutoIcon = R.drawable.ic_flash_auto;
        maxRetries = 10;
        autoFocusIntervalMs = 1500;
        features = null;
    }
}
