/*
 * Content fetcher that opens a Uri read-only through the resolver's asset file descriptor. It
 * hands out the underlying ParcelFileDescriptor and closes it again in closeData.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a ParcelFileDescriptor for a content Uri through its asset file descriptor.
 */
public class ParcelFileDescriptorFetcher extends ContentFetcher<ParcelFileDescriptor> {
    public ParcelFileDescriptorFetcher(ContentResolver resolver, Uri uri) {
        super(resolver, uri);
    }

    @Override
    @NonNull
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public ParcelFileDescriptor openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // A null from the resolver is turned into FileNotFoundException, so openData never returns
        // null.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFileDescriptor.getParcelFileDescriptor();
    }

    @Override
    public void closeData(ParcelFileDescriptor data) throws IOException {
        // Closing the ParcelFileDescriptor releases the file opened in openData.
        data.close();
    }
}
