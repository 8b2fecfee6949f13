// Stand-in for the liveness-detection SDK's LoadingCallbackA (its native engine is not to be had here): told when the
// session's start ends; a start that fails (any code but 1000) closes the loading page.
package com.megvii.liveness;

import android.app.Activity;

public class LoadingCallbackA implements InitCallback {
    private final Activity activity;

    public LoadingCallbackA(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token, int code, String message) {
        if (code != 1000) {
            activity.finish();
        }
    }
}
