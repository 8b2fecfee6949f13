package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Map;

/**
 * The in-memory cache key of one load: every parameter that changes the loaded resource. It is
 * never written to disk.
 */
public class EngineKey implements Key {
    private final Object model;
    private final Key signature;
    private final int width;
    private final int height;
    private final Map<Class<?>, Transformation<?>> transformations;
    private final Class<?> resourceClass;
    private final Class<?> transcodeClass;
    private final Options options;
    private int hashCode;

    public EngineKey(Object model, Key signature, int width, int height,
                     Map<Class<?>, Transformation<?>> transformations, Class<?> resourceClass,
                     Class<?> transcodeClass, Options options) {
        this.model = Preconditions2.checkNotNull(model);
        this.signature = Preconditions2.checkNotNull(signature);
        this.width = width;
        this.height = height;
        this.transformations = Preconditions2.checkNotNull(transformations);
        this.resourceClass = Preconditions2.checkNotNull(resourceClass);
        this.transcodeClass = Preconditions2.checkNotNull(transcodeClass);
        this.options = Preconditions2.checkNotNull(options);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EngineKey)) {
            return false;
        }
        EngineKey other = (EngineKey) o;
        return model.equals(other.model)
                && signature.equals(other.signature)
                && height == other.height
                && width == other.width
                && transformations.equals(other.transformations)
                && resourceClass.equals(other.resourceClass)
                && transcodeClass.equals(other.transcodeClass)
                && options.equals(other.options);
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            int h = model.hashCode();
            h = 31 * h + signature.hashCode();
            h = 31 * h + width;
            h = 31 * h + height;
            h = 31 * h + transformations.hashCode();
            h = 31 * h + resourceClass.hashCode();
            h = 31 * h + transcodeClass.hashCode();
            h = 31 * h + options.hashCode();
            hashCode = h;
        }
        return hashCode;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return "EngineKey{model=" + model + ", width=" + width + ", height=" + height
                + ", resourceClass=" + resourceClass + ", transcodeClass=" + transcodeClass
                + ", signature=" + signature + ", transformations=" + transformations
                + ", options=" + options + '}';
    }
}
