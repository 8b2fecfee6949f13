/*
 * Routes intents whose data URI has a non-empty host to two handlers in turn, and separately
 * checks whether an intent looks like a deep link.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class DeepLinkRouter {
    public UriMatcher schemeHandler;
    public UpdateDialogHandler hostHandler;

    public DeepLinkRouter(Activity activity) {
        this.schemeHandler = new UriMatcher(activity);
        this.hostHandler = new UpdateDialogHandler(activity);
    }

    public final boolean dispatchIntent(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        String host = data.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // The scheme handler gets the first chance; the update-dialog handler runs only if the
        // scheme handler is absent or returns false.
        return this.schemeHandler != null && this.schemeHandler.handleUri(intent) || this.hostHandler.showUpdateDialog(intent);
    }

    public boolean handleIntent(Intent intent) {
        return dispatchIntent(intent);
    }

    public static boolean isDeepLinkIntent(Intent intent) {
        String scheme;
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        // True for hierarchical URIs whose scheme passes SchemeValidator or equals
        // EnvironmentUtils.fallbackValue; opaque URIs such as mailto-style ones are rejected.
        return data.isHierarchical() && !(!SchemeValidator.isValidScheme(scheme = data.getScheme()) && !TextUtils.equals(EnvironmentUtils.fallbackValue, scheme));
    }
}
