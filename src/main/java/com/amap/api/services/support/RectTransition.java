package com.amap.api.services.support;

import unnamed.TransitionListener;

/**
 * Animated move of a view from one rect to another.
 */
public final class RectTransition {
    /**
     * Told when the transition starts and ends (1 finished, 2 cancelled).
     */
    public interface AnimationCallback extends TransitionListener {
    }
}
