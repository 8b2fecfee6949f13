/*
 * Hooks for request and response events, each given the Activity handling it.
 */
package com.valdevia.android.share.api.callback;

import android.app.Activity;

public interface IDdApiEvent {
    void onReq(Activity activity);

    void onResp(Activity activity);
}
