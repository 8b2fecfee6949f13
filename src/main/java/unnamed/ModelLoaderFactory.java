package unnamed;

import androidx.annotation.NonNull;

/**
 * Builds the ModelLoader of one model and data class; the registry may hand in other loaders
 * that it builds on.
 */
public interface ModelLoaderFactory<Model, Data> {

    @NonNull
    ModelLoader<Model, Data> build(ModelRegistry registry);
}
