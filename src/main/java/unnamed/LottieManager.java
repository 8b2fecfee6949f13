package unnamed;

/**
 * The guide animations of the immersive render: the listeners of their downloads.
 */
public final class LottieManager {

    private LottieManager() {
    }

    /**
     * Told when the animation of a guide is downloaded, on the main thread; the guide then knows
     * its files.
     */
    public interface DownloadListener {
        void onDownloaded(LottieDownloadCache.LottieInfo info);
    }

    /**
     * The download of the "move" guide animation.
     */
    public static final class MoveTask {

        private MoveTask() {
        }

        /**
         * Told when the move animation is downloaded.
         */
        public interface Callback extends DownloadListener {
        }
    }
}
