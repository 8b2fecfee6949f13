package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The optional behaviours switched on for one loader build, each named by a holder class (such as
 * ImageLoaderBuilder.ThreadPoolHolder). Built once per build3 and read-only afterwards.
 */
public final class LoaderFeatureFlags {
  public final Set<Class<?>> enabled;

  LoaderFeatureFlags(@NonNull Builder builder) {
    enabled = Collections.unmodifiableSet(new HashSet<>(builder.enabled));
  }

  public boolean contains(@NonNull Class<?> holder) {
    return enabled.contains(holder);
  }

  public static final class Builder {
    public final Set<Class<?>> enabled = new HashSet<>();

    @NonNull
    public Builder update(@NonNull Class<?> holder, boolean isEnabled) {
      if (isEnabled) {
        enabled.add(holder);
      } else {
        enabled.remove(holder);
      }
      return this;
    }

    @NonNull
    public LoaderFeatureFlags build() {
      return new LoaderFeatureFlags(this);
    }
  }
}
