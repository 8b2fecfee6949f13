package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * One screen on the navigator's stack, as the navigator and the transitions drive it: created
 * from its request, given a view, then started, paused, stopped and destroyed.
 */
public interface ScreenItem {
    View getView();

    /** A transparent screen lets the one below it show through. */
    boolean isTransparent();

    boolean attach(ItemViewHolder request);

    View createView(ViewGroup container);

    void start(boolean fromPause, boolean needResume);

    void pause();

    void stop();

    void destroy();

    /** Attaching or creating the view failed: the screen leaves the stack. */
    void onFailure();
}
