/*
 * Supplies ContentFetcher with read-only AssetFileDescriptors opened through a ContentResolver for
 * a Uri, and closes them when the fetcher is done with them.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorLoader extends ContentFetcher<AssetFileDescriptor> {
    public AssetFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    @NonNull
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public AssetFileDescriptor openData(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // The resolver can return null instead of throwing; turning that into
        // FileNotFoundException gives callers one failure type that names the Uri.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }

        return assetFileDescriptor;
    }

    @Override
    public void closeData(AssetFileDescriptor data) throws IOException {
        // Closing releases the underlying file descriptor, so each opened descriptor should be
        // passed here once.
        data.close();
    }
}
