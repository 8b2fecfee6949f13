/*
 * Finds the model loaders for a model object by its runtime class, placing a per-class cache in
 * front of a ModelRegistry. add registers a factory and clears the cache, so the next lookup for
 * any class rebuilds its list from the registry; getModelLoadersFor fills the cache with an
 * unmodifiable list; getModelLoaders then keeps only the loaders whose canDecode accepts the given
 * model. Cache access goes through synchronized methods of this object. A model with no registered
 * loaders, or with none that accept it, raises NoModelLoaderException with a message for each
 * case.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {

    @NonNull
    public static <A> Class<A> classOf(@NonNull A model){
        // Unchecked cast of the runtime class, so a subclass instance is looked up by its subclass
        // rather than by a declared supertype.
        return (Class<A>) model.getClass();
    }

    public final ModelCache modelCache = new ModelCache();

    public final ModelRegistry modelLoaderRegistry;

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this(new ModelRegistry(throwableListPool));
    }

    public ModelLoaderRegistry(@NonNull ModelRegistry modelLoaderRegistry){
        this.modelLoaderRegistry = modelLoaderRegistry;
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> model) {
        return modelLoaderRegistry.getDataClasses(model);
    }


    public synchronized <Model, Data> void add(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        modelLoaderRegistry.register(modelClass, dataClass, factory);
        // Without clearing, classes looked up before this registration would keep returning lists
        // that lack the new factory.
        modelCache.clear();
    }


    @NonNull
    public <A> List<ModelLoader<A, ?>> getModelLoaders(@NonNull A model) {
        List<ModelLoader<A, ?>> modelLoaders = getModelLoadersFor(classOf(model));
        if (modelLoaders.isEmpty()) {
            throw new NoModelLoaderException(model);
        }

        int size = modelLoaders.size();
        List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
        boolean isEmpty = true;
        for (int i = 0; i < size; i++) {
            ModelLoader<A, ?> loader = modelLoaders.get(i);
            if (loader.canDecode(model)) {
                if (isEmpty) {
                    // The list is allocated only on the first match and sized to the loaders left:
                    // with 4 loaders and the first match at i = 1, capacity is 3, the most that
                    // can still match.
                    filteredLoaders = new ArrayList<>(size - i);
                    isEmpty = false;
                }
                filteredLoaders.add(loader);
            }
        }
        if (filteredLoaders.isEmpty()) {
            throw new NoModelLoaderException(model, modelLoaders);
        }
        return filteredLoaders;
    }

    @NonNull
    public final synchronized <A> List<ModelLoader<A, ?>> getModelLoadersFor(@NonNull Class<A> modelClass) {
        // The cached list is unmodifiable, so callers share it without being able to change it.
        List<ModelLoader<A, ?>> loaders = modelCache.get(modelClass);
        if (loaders == null) {
            loaders = Collections.unmodifiableList(modelLoaderRegistry.getLoaders(modelClass));
            modelCache.put(modelClass, loaders);
        }
        return loaders;
    }

    public static class ModelCache {

        public final Map<Class<?>, CacheEntry<?>> entries = new HashMap<>();

        public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            CacheEntry<?> entry = entries.put(modelClass, new CacheEntry<>(loaders));
            // A second put for the same class breaks the invariant; getModelLoadersFor only puts
            // after get returned null, while holding the registry's lock.
            if (entry != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
            CacheEntry<Model> entry = (CacheEntry<Model>) entries.get(modelClass);
            return entry == null ? null : entry.loaders;
        }

        public void clear() {
            entries.clear();
        }

        public static class CacheEntry<Model> {

            public final List<ModelLoader<Model, ?>> loaders;

            public CacheEntry(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }

    /**
     * No registered model loader takes the model (or the model and data classes asked for).
     */
    public static class NoModelLoaderException extends RuntimeException {
        public NoModelLoaderException(@NonNull Object model) {
            super("No model loader is registered for model class " + model.getClass());
        }

        public NoModelLoaderException(@NonNull Object model, @NonNull List<?> loaders) {
            super("Model loaders " + loaders + " are registered for model class " + model.getClass()
                    + ", but none takes the model " + model);
        }

        /**
         * Message for a lookup by a model and data class pair rather than by a model instance.
         */
        public NoModelLoaderException(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            super("No model loader is registered for model " + modelClass + " and data " + dataClass);
        }
    }
}
