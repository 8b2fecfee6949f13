// Stand-in for the liveness-detection SDK's ExitCallback (its native engine is not to be had here): the loading
// page that a mode-5 detection returns to when it exits.
package com.megvii.liveness;

import android.app.Activity;

public class ExitCallback {
    public final Activity activity;

    public ExitCallback(Activity activity) {
        this.activity = activity;
    }
}
