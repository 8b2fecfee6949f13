package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands a tap to a view that sits under a window which took the touch itself: a press and a
 * release at the point where the finger was lifted.
 */
public final class TouchTracker {
    private TouchTracker() {
    }

    public static void track(MotionEvent event, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX() - location[0];
        float y = event.getRawY() - location[1];
        long downTime = event.getDownTime();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, event.getEventTime(), MotionEvent.ACTION_UP, x, y, 0);
        try {
            view.dispatchTouchEvent(down);
            view.dispatchTouchEvent(up);
        } finally {
            down.recycle();
            up.recycle();
        }
    }
}
