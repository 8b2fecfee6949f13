package unnamed;

import android.content.Intent;

/**
 * Logs each intent that the router handles: its link and its owner.
 */
public final class IntentObserver {

    private IntentObserver() {
    }

    public static void observe(Intent intent) {
        Logger7.logDebug("IntentObserver", "route: " + intent.getData() + " owner: " + intent.getStringExtra("owner"));
    }
}
