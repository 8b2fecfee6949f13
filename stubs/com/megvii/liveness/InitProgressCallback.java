// Stand-in for the liveness-detection SDK's InitProgressCallback (its native engine is not to be had here): the
// loading page's config listener; it fetches nothing of its own.
package com.megvii.liveness;

import android.app.Activity;

public class InitProgressCallback implements ConfigCallback {
    public final Activity activity;

    public InitProgressCallback(Activity activity) {
        this.activity = activity;
    }
}
