package unnamed;

/**
 * Follows the jigsaw transition of the immersive render: its start, progress (0 to 1) and end.
 */
public interface JigsawTransitionListener {
    void onTransitionStart();

    void onTransitionProgress(float progress);

    void onTransitionFinished(int result);
}
