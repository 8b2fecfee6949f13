package unnamed;

import android.view.View;

/**
 * Requests a new layout of the given view
 */
public final class LayoutRequestTask implements Runnable {
    /**
     * Keeps a strong reference to the view until the task runs.
     */
    public final View view;
    public LayoutRequestTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.requestLayout();
    }
}
