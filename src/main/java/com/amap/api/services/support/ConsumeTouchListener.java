package com.amap.api.services.support;

import android.view.MotionEvent;
import android.view.View;

/**
 * {@link View.OnTouchListener} that unconditionally consumes all touch events,
 * preventing touches from propagating to underlying views.
 * Used to block user interaction with overlay views.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {

    /**
     * Returning true marks every event as handled, so no touch reaches views below the one this
     * listener is attached to.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
