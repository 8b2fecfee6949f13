package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valdevia.global.AMapAppGlobal;

/**
 * Opens a URL with whichever app handles it (a view intent from the top activity); without a top
 * activity, or for an empty URL, nothing happens.
 */
public final class SchemeHandler {

    private SchemeHandler() {
    }

    public static void handleScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = AMapAppGlobal.getTopActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }
}
