package unnamed;

/**
 * Ties the guide animation store to the cache that owns it.
 */
public class LottieStoreCallback {

    public final LottieDownloadCache cache;

    public LottieStoreCallback(LottieDownloadCache cache) {
        this.cache = cache;
    }
}
