package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image engine state, one per process: the bitmap memory cache, the disk cache and the
 * pool that loads images.
 */
public final class ImageEngine {

    /**
     * Order of a request in the load queue, lowest first.
     */
    public enum DecodeFormat {
        LOW,
        NORMAL,
        HIGH
    }

    /**
     * Where a loaded image came from.
     */
    public enum DataSource {
        MEMORY,
        DISK,
        NETWORK,
        LOCAL
    }

    private static volatile ImageEngine instance;

    private final LruCache<String, Bitmap> cacheStorage;

    private final PngBitmapDiskCache diskCache;

    private final ExecutorService executor;

    /**
     * Rules that pick how a request is loaded; the first whose check accepts the request wins, so
     * the order is the priority. Empty by default, which leaves every request to the default rule.
     */
    public final List<NetworkRule> networkRules = new CopyOnWriteArrayList<>();

    /** Whether loads log their progress. */
    public volatile boolean debugEnabled;

    private ImageEngine(Context context) {
        // An eighth of the heap for decoded bitmaps, counted in bytes.
        int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        cacheStorage = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        diskCache = new PngBitmapDiskCache(new File(context.getCacheDir(), "image_cache"));
        executor = Executors.newFixedThreadPool(3);
    }

    public static ImageEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageEngine.class) {
                if (instance == null) {
                    instance = new ImageEngine(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static ImageEngine create(Context context) {
        return getInstance(context);
    }

    public LruCache<String, Bitmap> getCacheStorage() {
        return cacheStorage;
    }

    public PngBitmapDiskCache getDiskCache() {
        return diskCache;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
