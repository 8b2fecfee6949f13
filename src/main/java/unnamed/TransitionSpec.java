package unnamed;

/**
 * Hears when a screen transition's animation starts and finishes.
 */
public interface TransitionSpec {
    void onStarted();

    void onFinished();
}
