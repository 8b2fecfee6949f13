/*
 * Static helpers that read the IO executor option from a CameraX IoConfig, either with a
 * caller-supplied fallback or, in the one-argument form, through the retrieveOption overload that
 * takes no fallback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.IoConfig;

import java.util.concurrent.Executor;

public final class IoConfigDefaults {
    @Nullable
    public static Executor $default$getIoExecutor(IoConfig ioConfig, Executor executor) {
        return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR, executor);
    }

    @NonNull
    public static Executor $default$getIoExecutor(IoConfig ioConfig) {
        return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR);
    }
}
