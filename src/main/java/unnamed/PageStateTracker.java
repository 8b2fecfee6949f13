package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Tracks whether a host activity is a redundant one: a launcher start (MAIN + LAUNCHER) that lands
 * on top of a task where the app's host is already up. Such a host is finished at once and marked
 * handled, so that its lifecycle hooks pass nothing on.
 */
public class PageStateTracker {
    public final Activity host;
    public boolean handled;

    public PageStateTracker(Activity host) {
        this.host = host;
    }

    /**
     * True when the app's host is already up in this task, in which case this host has been
     * finished and is handled from now on.
     */
    public boolean isHostReady() {
        if (!handled && !host.isTaskRoot()) {
            Intent intent = host.getIntent();
            if (intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                    && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                handled = true;
                host.finish();
            }
        }
        return handled;
    }
}
