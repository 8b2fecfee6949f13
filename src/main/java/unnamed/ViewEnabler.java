package unnamed;

import android.view.View;

/**
 * Runnable that re-enables a view; ClickUtils posts it to undo its click-time disable.
 */
public final class ViewEnabler implements Runnable {
    private final View view;

    public ViewEnabler(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
