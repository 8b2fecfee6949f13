package unnamed;

/**
 * The guide animations of the immersive render: the listeners of their downloads.
 */
public final class LottieManager {

    private LottieManager() {
    }

    /**
     * Told when the animations of a guide set are downloaded.
     */
    public interface DownloadListener {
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
        public interface Callback {
        }
    }
}
