/*
 * Keeps an ordered list of entries, each pairing a model class and a data class with a loader
 * factory, and builds loaders for requested types. A query walks the entries in list order, runs
 * the factory of each matching entry and wraps several results in one multi-loader. A factory
 * receives the registry and may query it again while building, so entriesInUse marks the entries
 * being built and later queries skip them, which stops an entry from recursing into itself. The
 * query methods are synchronized on the registry.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelRegistry {
    public static final MultiModelLoaderFactory DEFAULT_FACTORY = new MultiModelLoaderFactory();

    /**
     * Order matters: earlier entries give earlier loaders, and add with append false puts an entry
     * in front of all others.
     */
    public final List<Entry<?, ?>> entries;

    /**
     * Entries whose factory is running right now; it is emptied when any build throws, so a
     * failure cannot leave entries skipped for later queries.
     */
    public final Set<Entry<?, ?>> entriesInUse = new HashSet<>();

    /**
     * One shared loader that builds no load data and handles no model, returned when a query finds
     * nothing because entries were in use.
     */
    public static final ModelLoader<Object, Object> EMPTY_MODEL_LOADER = new EmptyModelLoader();

    public final MultiModelLoaderFactory multiLoaderFactory;

    public final Pools.Pool<List<Throwable>> pool;

    @SuppressWarnings("unchecked")
    @NonNull
    public static <Model, Data> ModelLoader<Model, Data> getEmptyModelLoader() {
        // The unchecked cast lets the one shared instance serve any type pair, since it never
        // reads its model or data.
        return (ModelLoader<Model, Data>) EMPTY_MODEL_LOADER;
    }

    public ModelRegistry(@NonNull Pools.Pool<List<Throwable>> pool) {
        // Uses the shared default factory, which wraps several loaders in a MultiModelLoader.
        this(pool, DEFAULT_FACTORY);
    }

    @SuppressWarnings("PMD.AvoidThrowingRawExceptionTypes")
    @NonNull
    public final <Model, Data> ModelLoader<Model, Data> build(@NonNull Entry<?, ?> entry) {
        // Passes this registry to the factory so that the factory can request other loaders while
        // it builds.
        ModelLoader<Model, Data> modelLoader = (ModelLoader<Model, Data>) entry.factory.build(this);
        return Preconditions2.checkNotNull(modelLoader);
    }

    @SuppressWarnings("PMD.AvoidSynchronizedAtMethodLevel")
    public synchronized <Model, Data> void register(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        // register always appends, so later registrations come after earlier ones.
        add(modelClass, dataClass, factory, /*append=*/ true);
    }

    public final <Model, Data> void add(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory,
            boolean append) {
        Entry<Model, Data> entry = new Entry<>(modelClass, dataClass, factory);
        // Index 0 prepends and entries.size() appends; duplicates are not checked, so the same
        // pair can be registered more than once.
        entries.add(append ? entries.size() : 0, entry);
    }

    @NonNull
    @SuppressWarnings({"PMD.AvoidThrowingRawExceptionTypes", "PMD.AvoidSynchronizedAtMethodLevel"})
    public synchronized <Model, Data> ModelLoader<Model, Data> build(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
            // Set when any entry is skipped as in use; it decides between returning the empty
            // loader and throwing.
            boolean alreadyUsedEntry = false;
            for (Entry<?, ?> entry : entries) {
                if (entriesInUse.contains(entry)) {
                    alreadyUsedEntry = true;
                    continue;
                }
                // Matches when the entry's model class and data class are the same as, or
                // supertypes of, the requested ones.
                if (entry.handles(modelClass, dataClass)) {
                    // Marking the entry while its factory runs makes a nested query for the same
                    // pair skip it instead of recursing without end.
                    entriesInUse.add(entry);
                    loaders.add(this.<Model, Data>build(entry));
                    entriesInUse.remove(entry);
                }
            }
            // E.g. two matching entries give a multi-loader, one gives that loader directly, none
            // with some entry skipped as in use gives the empty loader, and none otherwise throws
            // NoModelLoaderException.
            if (loaders.size() > 1) {
                return multiLoaderFactory.build(loaders, pool);
            } else if (loaders.size() == 1) {
                return loaders.get(0);
            } else if (alreadyUsedEntry) {
                return ModelRegistry.getEmptyModelLoader();
            } else {
                throw new ModelLoaderRegistry.NoModelLoaderException(modelClass, dataClass);
            }
        } catch (Throwable t) {
            // Nested queries share this set, so clearing it also drops the marks of outer queries
            // before the error goes up through them.
            entriesInUse.clear();
            throw t;
        }
    }

    @NonNull
    @SuppressWarnings({"PMD.AvoidThrowingRawExceptionTypes", "PMD.AvoidSynchronizedAtMethodLevel"})
    public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(
            @NonNull Class<Model> modelClass) {
        try {
            List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
            for (Entry<?, ?> entry : entries) {
                if (entriesInUse.contains(entry)) {
                    continue;
                }
                // Matches on the model class alone, so loaders for every data class are collected,
                // in entry order.
                if (entry.handles(modelClass)) {
                    entriesInUse.add(entry);
                    @SuppressWarnings("unchecked") ModelLoader<Model, ?> loader =
                            (ModelLoader<Model, ?>) build(entry);
                    loaders.add(loader);
                    entriesInUse.remove(entry);
                }
            }
            // May be empty; unlike build, this method throws nothing when no entry matches.
            return loaders;
        } catch (Throwable t) {
            entriesInUse.clear();
            throw t;
        }
    }

    @NonNull
    @SuppressWarnings("PMD.AvoidSynchronizedAtMethodLevel")
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        // Collects distinct data classes of entries that accept the model class, in first-seen
        // order; no factory runs, so entriesInUse is untouched.
        List<Class<?>> result = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            // TODO: should we dedupe entries that have subclass data classes? Come back to it.
            if (!result.contains(entry.dataClass) && entry.handles(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    @VisibleForTesting
    public ModelRegistry(
            @NonNull Pools.Pool<List<Throwable>> pool, @NonNull MultiModelLoaderFactory factory) {
        // Starts empty; nothing can be built until register or add is called.
        this.entries = new ArrayList<>();
        this.pool = pool;
        this.multiLoaderFactory = factory;
    }

    /**
     * Binds a model class and a data class to the factory that builds their loader.
     */
    public static class Entry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public Entry(
                @NonNull Class<Model> modelClass,
                @NonNull Class<Data> dataClass,
                @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            // E.g. an entry for Object and InputStream handles a String model with a
            // FileInputStream data class, but not the reverse.
            return handles(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }

        public boolean handles(@NonNull Class<?> modelClass) {
            return this.modelClass.isAssignableFrom(modelClass);
        }
    }

    /**
     * Same as build(modelClass, dataClass).
     */
    @NonNull
    public <Model, Data> ModelLoader<Model, Data> buildLoader(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        return build(modelClass, dataClass);
    }

    /**
     * Same as getModelLoaders(modelClass).
     */
    @NonNull
    public <Model> List<ModelLoader<Model, ?>> getLoaders(@NonNull Class<Model> modelClass) {
        return getModelLoaders(modelClass);
    }

    /**
     * Used by build for pairs whose matching entries were all skipped as in use.
     */
    public static class EmptyModelLoader implements ModelLoader<Object, Object> {
        @Nullable
        @Override
        public LoadData<Object> buildLoadData(@NonNull Object o, int width, int height,
                                              @NonNull Options options) {
            return null;
        }

        @Override
        public boolean handles(@NonNull Object o) {
            return false;
        }
    }

    /**
     * Passing another instance to the two-argument constructor changes how several loaders are
     * combined.
     */
    public static class MultiModelLoaderFactory {
        @NonNull
        public <Model, Data> MultiModelLoader<Model, Data> build(
                @NonNull List<ModelLoader<Model, Data>> modelLoaders,
                @NonNull Pools.Pool<List<Throwable>> throwableListPool) {
            return new MultiModelLoader<>(modelLoaders, throwableListPool);
        }
    }
}
