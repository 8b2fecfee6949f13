package unnamed;

import android.content.Intent;

/**
 * Keeps the last intent that the router handled, for the pages that want to know how the app
 * was opened.
 */
public final class IntentObserver {

    private static volatile Intent lastIntent;

    private IntentObserver() {
    }

    public static void observe(Intent intent) {
        lastIntent = intent;
        Logger7.logDebug("IntentObserver", "route: " + intent.getData() + " owner: " + intent.getStringExtra("owner"));
    }

    public static Intent getLastIntent() {
        return lastIntent;
    }
}
