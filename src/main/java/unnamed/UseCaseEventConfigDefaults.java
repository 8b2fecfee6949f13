/*
 * Static helpers that read the use-case event callback option from a UseCaseEventConfig, acting as
 * default bodies for its getter.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

public final class UseCaseEventConfigDefaults {
    /**
     * Returns defaultValue when the option is absent from the config.
     */
    @Nullable
    public static UseCase.EventCallback $default$getUseCaseEventCallback(UseCaseEventConfig useCaseEventConfig, UseCase.EventCallback defaultValue) {
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK, defaultValue);
    }

    /**
     * Has no fallback. CameraX's retrieveOption without a default throws when the option is
     * absent.
     */
    @NonNull
    public static UseCase.EventCallback $default$getUseCaseEventCallback(UseCaseEventConfig useCaseEventConfig) {
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK);
    }
}
