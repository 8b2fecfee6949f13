/*
 * Callbacks for a transition's start, its progress factor, and its finish at a point index.
 */
package unnamed;

public interface TransitionListener {
    void onTransitionFinished(int pointIndex);

    void onTransitionProgress(float factor);

    void onTransitionStart();
}
