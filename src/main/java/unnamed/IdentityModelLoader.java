package unnamed;

import androidx.annotation.NonNull;

/**
 * Loader whose data is the model itself: every model is accepted and handed back unchanged, with
 * nothing to fetch or free.
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {

    /**
     * The loader holds no state, so this one instance serves every model type through the
     * unchecked cast below.
     */
    public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    /**
     * Returns an instance of this class.
     *
     * @param <T> The type of data that will be loaded.
     */
    @SuppressWarnings("unchecked")
    public static <T> IdentityModelLoader<T> getInstance() {
        return (IdentityModelLoader<T>) INSTANCE;
    }

    @Deprecated
    public IdentityModelLoader() {
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // Sizes and options are ignored; the key wraps the model, and the fetcher returns that
        // same object.
        return new LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    /**
     * Factory for loading identity data.
     */
    public static class IdentityLoaderFactory<Model>
            implements ModelLoaderFactory<Model, Model> {
        public static final IdentityLoaderFactory<?> INSTANCE = new IdentityLoaderFactory<>();

        /**
         * Returns an instance of this class.
         *
         * @param <T> The type of data that will be loaded.
         */
        @SuppressWarnings("unchecked")
        public static <T> IdentityLoaderFactory<T> getInstance() {
            return (IdentityLoaderFactory<T>) INSTANCE;
        }

        @Deprecated
        public IdentityLoaderFactory() {
        }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(ModelRegistry registry) {
            // Every build returns the shared loader; the registry is not used.
            return IdentityModelLoader.getInstance();
        }
    }

    /**
     * Data fetcher for retrieving the model as data.
     *
     * @param <T> The type of the data.
     */
    public static class IdentityDataFetcher<T> implements DataFetcher<T> {
        public final T model;

        public IdentityDataFetcher(T model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<T> getDataClass() {
            // The data class is the model's runtime class, so the model must not be null here.
            return (Class<T>) model.getClass();
        }

        @NonNull
        @Override
        public ImageSource getDataSource() {
            return ImageSource.LOCAL;
        }
    }
}
