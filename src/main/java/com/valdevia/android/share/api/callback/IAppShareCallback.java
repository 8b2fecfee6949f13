/*
 * Callback reporting a share outcome as a result flag plus a flag for reopening.
 */
package com.valdevia.android.share.api.callback;

public interface IAppShareCallback {
    void onResult(boolean result, boolean reOpen);
}
