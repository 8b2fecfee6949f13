/*
 * Holds the coordinates and moved flag of a single touch gesture, with a movement threshold of one
 * quarter of the system's scaled touch slop.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.view.ViewConfiguration;

public final class GestureState {
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public boolean moved;
    public int touchSlop;

    public GestureState(Context context) {
        // The division truncates. Example: a slop of 16 gives 4, while a slop of 3 gives 0, which
        // the next line raises to the minimum of 1.
        int scaledTouchSlop = (int) (ViewConfiguration.get(context).getScaledTouchSlop() / 4.0f);
        this.touchSlop = scaledTouchSlop;
        this.touchSlop = scaledTouchSlop > 0 ? scaledTouchSlop : 1;
    }
}
