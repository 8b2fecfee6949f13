/*
 * Lets image loading accept plain strings by converting each one to a Uri and delegating to a
 * Uri-keyed loader for the same data type. The three nested factories build it over the registry's
 * Uri loader for file descriptors, input streams and asset file descriptors.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader<Data> implements ModelLoader<String, Data> {
    /**
     * Delegate that does the actual loading once the string has become a Uri.
     */
    public final ModelLoader<Uri, Data> loader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.loader = uriLoader;
    }

    public static Uri toFileUri(String str) {
        return Uri.fromFile(new File(str));
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull String str, int width, int height, @NonNull Options loadOptions) {
        Uri parseUri = parseUri(str);
        // Returns null, meaning no load, when the string is empty or the delegate does not handle
        // the resulting Uri. Since handles always claims every string, rejection happens only
        // here.
        if (parseUri == null || !this.loader.handles(parseUri)) {
            return null;
        }
        return this.loader.buildLoadData(parseUri, width, height, loadOptions);
    }

    @Override
    public boolean handles(@NonNull String str) {
        return true;
    }

    // Absolute paths and strings without a scheme are treated as local files.
    @Nullable
    public static Uri parseUri(String str) {
        Uri uriFromFile;
        // Empty or null input yields null, which buildLoadData treats as not loadable.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (str.charAt(0) == '/') {
            uriFromFile = toFileUri(str);
        } else {
            uriFromFile = Uri.parse(str);
            if (uriFromFile.getScheme() == null) {
                uriFromFile = toFileUri(str);
            }
        }
        return uriFromFile;
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        @NonNull
        public ModelLoader<String, ParcelFileDescriptor> build(@NonNull ModelRegistry modelRegistry) {
            return new StringUriLoader<>(modelRegistry.buildLoader(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        @NonNull
        public ModelLoader<String, InputStream> build(@NonNull ModelRegistry modelRegistry) {
            return new StringUriLoader<>(modelRegistry.buildLoader(Uri.class, InputStream.class));
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public ModelLoader<String, AssetFileDescriptor> build(@NonNull ModelRegistry modelRegistry) {
            return new StringUriLoader<>(modelRegistry.buildLoader(Uri.class, AssetFileDescriptor.class));
        }
    }
}
