// Stand-in for the liveness-detection SDK's InitFailCallback (its native engine is not to be had here): the session's result
// listener of the loading page; the result goes to the session's own callback.
package com.megvii.liveness;

import android.app.Activity;

public class InitFailCallback implements ResultCallback {
    public final Activity activity;

    public InitFailCallback(Activity activity) {
        this.activity = activity;
    }
}
