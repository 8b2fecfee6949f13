package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Routes a deep link inside the app: the routers registered for the URI's host (RouterRegistry)
 * are offered the intent's URI.
 */
public class UriMatcher {
    public final Activity activity;

    public UriMatcher(Activity activity) {
        this.activity = activity;
    }

    /** True when a router took the URI. */
    public boolean handleUri(Intent intent) {
        return intent != null && RouterRegistry.getInstance().dispatch(new IntentUri(intent));
    }
}
