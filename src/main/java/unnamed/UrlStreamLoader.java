package unnamed;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a {@link URL} by wrapping it in a {@link UrlHolder} and delegating to the wrapped loader.
 */
public class UrlStreamLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<UrlHolder, InputStream> urlLoader;

    public UrlStreamLoader(ModelLoader<UrlHolder, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    /**
     * Width, height and options pass through unchanged; only the model is wrapped.
     */
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height,
                                               @NonNull Options options) {
        //load UrlHolder for URL
        return urlLoader.buildLoadData(new UrlHolder(model), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL model) {
        // Accepts every URL; whether it can be loaded is left to the wrapped loader.
        return true;
    }

    /**
     * Factory for making {@link UrlStreamLoader}
     */
    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream>{
        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(ModelRegistry registry) {
           // The registry must already hold a UrlHolder to InputStream loader, because this
           // factory only delegates to it.
           return new UrlStreamLoader(registry.build(UrlHolder.class, InputStream.class));
        }
    }
}
