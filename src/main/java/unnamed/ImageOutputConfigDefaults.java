/*
 * Reads image-output settings from an ImageOutputConfig by option key, one helper per setting.
 * Each getter passes the matching ImageOutputConfig option to retrieveOption. The two-argument
 * overloads pass the caller's value as the fallback returned when the option is unset, and the
 * one-argument overloads pass no fallback. hasTargetAspectRatio only tests whether the option is
 * present, using containsOption instead of reading it.
 */
package unnamed;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.ImageOutputConfig;

import java.util.List;

/**
 * Static bodies of the default methods of {@link ImageOutputConfig}.
 */
public final class ImageOutputConfigDefaults {
    /**
     * The fallback may itself be null, which is why these overloads are marked Nullable. When the
     * option is unset, the caller's value comes back unchanged.
     */
    @Nullable
    public static Size $default$getDefaultResolution(final ImageOutputConfig imageOutputConfig, final Size size) {
        return (Size) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, size);
    }

    @Nullable
    public static Size $default$getMaxResolution(final ImageOutputConfig imageOutputConfig, final Size size) {
        return (Size) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, size);
    }

    @Nullable
    public static List $default$getSupportedResolutions(final ImageOutputConfig imageOutputConfig, final List list) {
        return (List) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, list);
    }

    /**
     * There is no overload with a fallback for the aspect ratio. A caller that cannot be sure the
     * option is set can test it first with hasTargetAspectRatio.
     */
    public static int $default$getTargetAspectRatio(final ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }

    @Nullable
    public static Size $default$getTargetResolution(final ImageOutputConfig imageOutputConfig, final Size size) {
        return (Size) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, size);
    }

    /**
     * The int fallback is boxed for retrieveOption, and the stored Integer is unboxed on return.
     */
    public static int $default$getTargetRotation(final ImageOutputConfig imageOutputConfig, final int n) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, n);
    }

    public static boolean $default$hasTargetAspectRatio(final ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.containsOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }

    /**
     * The overloads without a fallback depend on the option being set. The NonNull annotation
     * states that expectation; nothing in this code checks it.
     */
    @NonNull
    public static Size $default$getDefaultResolution(final ImageOutputConfig imageOutputConfig) {
        return (Size) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION);
    }

    @NonNull
    public static Size $default$getMaxResolution(final ImageOutputConfig imageOutputConfig) {
        return (Size) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION);
    }

    @NonNull
    public static List $default$getSupportedResolutions(final ImageOutputConfig imageOutputConfig) {
        return (List) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS);
    }

    @NonNull
    public static Size $default$getTargetResolution(final ImageOutputConfig imageOutputConfig) {
        return (Size) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION);
    }

    public static int $default$getTargetRotation(final ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION);
    }
}
