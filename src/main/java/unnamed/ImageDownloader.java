package unnamed;

import android.net.Uri;

import java.io.InputStream;

/**
 * Fetches the bytes of an image from its uri for the image loader.
 */
public interface ImageDownloader {

    /**
     * Null when nothing could be fetched; may throw a DownloadException with the error's code.
     */
    ImageResult load(Uri uri);

    /** Releases the connections and caches that the downloader holds. */
    void shutdown();

    /**
     * The body of a fetched image, with its length (-1 when unknown).
     */
    class ImageResult {

        public final InputStream stream;

        public final long contentLength;

        public ImageResult(InputStream stream, long contentLength) {
            this.stream = stream;
            this.contentLength = contentLength;
        }
    }
}
