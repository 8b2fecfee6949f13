/*
 * Supplies image-loading settings: screen size, whether to disk-cache originals, and the
 * downloader.
 */
package unnamed;

import android.util.Size;

public interface ImageLoaderConfig {
    Size getScreenSize();

    boolean shouldCacheOriginImgToDisk();

    ImageDownloader getDownloader();
}
