/*
 * Fills a CameraCaptureSettings instance through chained setters.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * Each setter writes one field of a preconfigured CameraCaptureSettings and returns this for chaining.
 */
public final class ConfigBuilder {
    /**
     * Callers read the result from this field. Fields that are not set keep their
     * createConfigured() values.
     */
    public final CameraCaptureSettings config = CameraCaptureSettings.createConfigured();

    /**
     * Writes autoFocusIntervalMs.
     */
    public ConfigBuilder setSize(int autoFocusIntervalMs) {
        this.config.autoFocusIntervalMs = autoFocusIntervalMs;
        return this;
    }

    /**
     * Stores the given set itself, so later changes to that set show in the config.
     */
    public ConfigBuilder setListeners(@NonNull Set<CacheListener> features) {
        this.config.features = features;
        return this;
    }

    /**
     * Writes maxRetries.
     */
    public ConfigBuilder setCapacity(int maxRetries) {
        this.config.maxRetries = maxRetries;
        return this;
    }

    /**
     * Writes maxFileSize.
     */
    public ConfigBuilder setTimeout(int maxFileSize) {
        this.config.maxFileSize = maxFileSize;
        return this;
    }

    /**
     * Writes captureDelayMs and recordingTimeoutMs in one call.
     */
    public ConfigBuilder setRange(int captureDelayMs, int recordingTimeoutMs) {
        this.config.captureDelayMs = captureDelayMs;
        this.config.recordingTimeoutMs = recordingTimeoutMs;
        return this;
    }
}
