/*
 * Loads Glide data from Uris whose scheme is file, android.resource or content. handles accepts a
 * Uri by scheme alone, and buildLoadData pairs an ObjectKey of the Uri with a fetcher from the
 * DataFetcherFactory held by the loader. Each nested factory is both the ModelLoaderFactory and
 * the DataFetcherFactory: build passes the factory itself into a new loader, so its
 * ContentResolver feeds fetchers for input streams, parcel file descriptors or asset file
 * descriptors.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriModelLoader<Data> implements ModelLoader<Uri, Data> {

    public static final Set<String> supportedSchemes =
        Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));

    public final DataFetcherFactory<Data> dataFetcherFactory;

    public UriModelLoader(DataFetcherFactory<Data> dataFetcherFactory) {
        this.dataFetcherFactory = dataFetcherFactory;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        // Width, height and options are not used, so the cache key and fetcher depend only on the
        // Uri. A new fetcher is created for each load.
        return new LoadData<>(new ObjectKey(model), dataFetcherFactory.createFetcher(model));
    }

    /**
     * 判断是否支持Uri
     *
     * @param uri Uri
     * @return true 支持解析
     */
    @Override
    public boolean handles(@NonNull Uri uri) {
        // Uris without a scheme return false, since getScheme gives null and the set holds only
        // the three schemes.
        return supportedSchemes.contains(uri.getScheme());
    }

    /**
     * Factory for loading {@link InputStream}s from {@link Uri}s.
     */
    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final ContentResolver resolver;

        public StreamFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }


        /**
         * 创建 ModelLoader
         *
         * @param multiFactory 创建者注册表
         * @return ModelLoader
         */
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(ModelRegistry multiFactory) {
            // The loader keeps a reference to this factory and calls createFetcher on it for every
            // load.
            return new UriModelLoader<>(this);
        }

        @Override
        public DataFetcher<InputStream> createFetcher(Uri model) {
            return new StreamUriFetcher(resolver, model);
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link Uri}s.
     */
    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
        DataFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver resolver;

        public ParcelFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(ModelRegistry multiFactory) {
            return new UriModelLoader<>(this);
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> createFetcher(Uri model) {
            return new ParcelFileDescriptorFetcher(resolver, model);
        }
    }

    /**
     * Factory for loading {@link AssetFileDescriptor}s from {@link Uri}s.
     */
    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
        DataFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(ModelRegistry multiFactory) {
            return new UriModelLoader<>(this);
        }

        @Override
        public DataFetcher<AssetFileDescriptor> createFetcher(Uri model) {
            return new AssetFileDescriptorLoader(resolver, model);
        }
    }

    /**
     * Lets one loader class serve several data types by delegating fetcher creation to each
     * factory.
     */
    public interface DataFetcherFactory<Data> {
        DataFetcher<Data> createFetcher(Uri uri);
    }
}
