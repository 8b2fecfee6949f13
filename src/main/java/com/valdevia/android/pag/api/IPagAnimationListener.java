package com.valdevia.android.pag.api;

/**
 * Callbacks for the life of a PAG animation.
 */
public interface IPagAnimationListener {
    /**
     * This method will be invoked when the animation starts.
     */
    void onAnimationStart();

    /**
     * This method will be invoked when the animation stops.
     */
    void onAnimationEnd();

    /**
     * This method will be invoked when the animation cancelled.
     */
    void onAnimationCancel();

    /**
     * This method will be invoked when the animation update.
     */
    void onAnimationUpdate();

    /**
     * This method will be invoked when the animation repeats.
     */
    void onAnimationRepeat();
}
