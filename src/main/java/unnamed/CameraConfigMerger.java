/*
 * Combines two optional CameraX configs into one: every option of the base config is copied into a
 * mutable bundle, then each option of the override is inserted on top with the priority it
 * carried, and the result is returned as an OptionsBundle. A helper tests whether two priorities
 * are both ALWAYS_OVERRIDE or both REQUIRED.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

public final class CameraConfigMerger {

    /**
     * 合并相机配置
     *
     * @param overrideApp  覆盖配置，其中的参数写入基础配置之上
     * @param baseConfig   基础配置
     * @return  合并后的最终相机配置
     */
    @NonNull
    public static Config mergeConfigs(
            @Nullable Config overrideApp,
            @Nullable Config baseConfig) {
        // With neither input there is nothing to merge, so an empty bundle comes back instead of
        // null.
        if (baseConfig == null && overrideApp == null) {
            return OptionsBundle.emptyBundle();
        }

        MutableOptionsBundle builder = baseConfig != null
                ? MutableOptionsBundle.from(baseConfig)
                : MutableOptionsBundle.create();

        if (overrideApp != null) {
            for (Config.Option<?> option : overrideApp.listOptions()) {
                Config.OptionPriority priority =
                        overrideApp.getOptionPriority(option);
                Object value = overrideApp.retrieveOption(option);

                // The cast is needed because a wildcard option cannot take an Object value; the
                // value came from retrieveOption on this same option, so its type matches.
                @SuppressWarnings("unchecked")
                Config.Option<Object> anyOption = (Config.Option<Object>) option;
                builder.insertOption(anyOption, priority, value);
            }
        }

        return OptionsBundle.from(builder);
    }

    /**
     * 两个 priority 同为 ALWAYS_OVERRIDE 或同为 REQUIRED 时返回 true
     */
    public static boolean isSamePriorityPair(
            @NonNull Config.OptionPriority p1,
            @NonNull Config.OptionPriority p2) {

        if (p1 == Config.OptionPriority.ALWAYS_OVERRIDE
                && p2 == Config.OptionPriority.ALWAYS_OVERRIDE) {
            return true;
        }
        if (p1 == Config.OptionPriority.REQUIRED
                && p2 == Config.OptionPriority.REQUIRED) {
            return true;
        }

        return false;
    }
}
