package unnamed;

import android.app.Activity;

/**
 * Told when an image request is first made for an activity, so it can watch that activity (for
 * example, to wait for its first frame).
 */
public interface ActivityMonitor {
    default void onAttach(Activity activity) {
        onActivity(activity);
    }

    default void onActivity(Activity activity) {
    }
}
