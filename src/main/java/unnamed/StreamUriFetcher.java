package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the stream behind a content or file Uri through the resolver.
 */
public class StreamUriFetcher extends ContentFetcher<InputStream> {
    public StreamUriFetcher(ContentResolver resolver, Uri uri) {
        super(resolver, uri);
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public InputStream openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        InputStream stream = contentResolver.openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException("InputStream is null for: " + uri);
        }
        return stream;
    }

    @Override
    public void closeData(InputStream data) throws IOException {
        data.close();
    }
}
