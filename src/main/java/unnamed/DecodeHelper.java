package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What one image load decodes: the model and its loaders, the target size, the resource and
 * transcode classes, the transformations by resource class, and where cached results live. The
 * cache generators ({@link ResourceCacheGenerator}) read the load through it.
 */
public class DecodeHelper<Transcode> {
    public final Object model;
    public final int width;
    public final int height;
    public final Key signature;
    public final Options options;
    public final Priority priority;
    public final Class<?> resourceClass;
    public final Class<Transcode> transcodeClass;
    public final Map<Class<?>, Transformation<?>> transformations;
    public final ModelRegistry modelRegistry;
    /** The resource classes that the registered decoders make out of this load's data. */
    public final List<Class<?>> registeredResourceClasses;
    /** The data classes that a registered decoder reads. */
    public final Set<Class<?>> decodableDataClasses;
    public final DiskCacheFactory diskCache;
    public final ByteArrayPool arrayPool;

    public DecodeHelper(Object model, int width, int height, Key signature, Options options, Priority priority,
            Class<?> resourceClass, Class<Transcode> transcodeClass, Map<Class<?>, Transformation<?>> transformations,
            ModelRegistry modelRegistry, List<Class<?>> registeredResourceClasses, Set<Class<?>> decodableDataClasses,
            DiskCacheFactory diskCache, ByteArrayPool arrayPool) {
        this.model = model;
        this.width = width;
        this.height = height;
        this.signature = signature;
        this.options = options;
        this.priority = priority;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.transformations = transformations;
        this.modelRegistry = modelRegistry;
        this.registeredResourceClasses = registeredResourceClasses;
        this.decodableDataClasses = decodableDataClasses;
        this.diskCache = diskCache;
        this.arrayPool = arrayPool;
    }

    /** The source keys and their alternates of every loader that can load the model, each once. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Key> getCacheKeys() {
        List<Key> keys = new ArrayList<>();
        for (ModelLoader loader : (List<ModelLoader>) (List) modelRegistry.getModelLoaders(model.getClass())) {
            if (!loader.handles(model)) {
                continue;
            }
            ModelLoader.LoadData<?> data = loader.buildLoadData(model, width, height, options);
            if (data == null) {
                continue;
            }
            if (!keys.contains(data.sourceKey)) {
                keys.add(data.sourceKey);
            }
            for (Key alternate : data.alternateKeys) {
                if (!keys.contains(alternate)) {
                    keys.add(alternate);
                }
            }
        }
        return keys;
    }

    public List<Class<?>> getRegisteredResourceClasses() {
        return registeredResourceClasses;
    }

    public Class<?> getResourceClass() {
        return resourceClass;
    }

    public Class<?> getModelClass() {
        return model.getClass();
    }

    /** The transformation for the class, or for a supertype of it; null when there is none. */
    public Transformation<?> getTransformation(Class<?> resourceClass) {
        Transformation<?> result = transformations.get(resourceClass);
        if (result == null) {
            for (Map.Entry<Class<?>, Transformation<?>> entry : transformations.entrySet()) {
                if (entry.getKey().isAssignableFrom(resourceClass)) {
                    result = entry.getValue();
                    break;
                }
            }
        }
        return result;
    }

    public ByteArrayPool getArrayPool() {
        return arrayPool;
    }

    public Key getSignature() {
        return signature;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Options getOptions() {
        return options;
    }

    public Priority getPriority() {
        return priority;
    }

    public DiskCacheFactory getDiskCache() {
        return diskCache;
    }

    /** The loaders that can read a cached file. */
    @NonNull
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<ModelLoader<File, ?>> getModelLoaders(File file) {
        List<ModelLoader<File, ?>> loaders = new ArrayList<>();
        for (ModelLoader loader : (List<ModelLoader>) (List) modelRegistry.getModelLoaders(File.class)) {
            if (loader.handles(file)) {
                loaders.add(loader);
            }
        }
        return loaders.isEmpty() ? Collections.<ModelLoader<File, ?>>emptyList() : loaders;
    }

    public boolean hasDataClass(Class<?> dataClass) {
        return decodableDataClasses.contains(dataClass);
    }
}
